/*
 * Builds JSON adapters for Map types. create declines non-Map types, works out the key and value
 * types, looks up an adapter for each and a factory for new maps, and returns a MapTypeAdapter.
 * That adapter reads either an object of name/value pairs or an array of two-element arrays and
 * rejects repeated keys. It always writes an object whose names are the keys' string forms.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public final class MapAdapterFactory implements AdapterFactory {
    /**
     * Supplies the factory that creates an empty map of the requested type for each read.
     */
    public final TypeChecks constructorConstructor;

    public MapAdapterFactory(TypeChecks constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> ValueAdapter<T> create(JsonHelper jsonHelper, TypeInfo<T> typeToken) {
        ValueAdapter typeAdapter;
        RuntimeAdapterWrapper valueTypeAdapter;
        Type type = typeToken.getType();
        Class rawType = typeToken.getRawType();
        // A null result means this factory offers no adapter for the type.
        if (!Map.class.isAssignableFrom(rawType)) {
            return null;
        }

        Type[] types;
        // Properties is treated as a String-to-String map, whatever type arguments it declares.
        if (Properties.class.isAssignableFrom(rawType)) {
            types = new Type[]{String.class, String.class};
        } else {
            // A wildcard such as ? extends Map<String, Integer> is replaced by its first upper
            // bound before the type arguments are resolved.
            if (type instanceof WildcardType) {
                type = ((WildcardType) type).getUpperBounds()[0];
            }
            ViewStateUtils.check(Map.class.isAssignableFrom(rawType));
            // Resolves the Map supertype of the declared type, so a class Scores extends
            // HashMap<String, Integer> yields key String and value Integer.
            Type supertype = GsonTypes.getSupertype(type, rawType, Map.class);
            HashMap hashMap = new HashMap();
            Type resolve = GsonTypes.resolve(type, rawType, supertype, hashMap);
            if (resolve instanceof ParameterizedType) {
                types = ((ParameterizedType) resolve).getActualTypeArguments();
            } else {
                // A raw Map with no type arguments falls back to Object keys and Object values.
                types = new Type[]{Object.class, Object.class};
            }
        }
        Type type2 = types[0];

        // Boolean keys use an adapter that reads them from their string form.
        if (type2 != Boolean.TYPE && type2 != Boolean.class) {
            typeAdapter = jsonHelper.getAdapter(TypeInfo.get(type2));
        } else {
            typeAdapter = StandardAdapters.BOOLEAN_AS_STRING;
        }
        // Both key and value adapters are wrapped together with their declared type; read calls
        // the wrapped delegate directly.
        RuntimeAdapterWrapper typeAdapterRuntimeTypeWrapper = new RuntimeAdapterWrapper(jsonHelper, typeAdapter, type2);

        Type type3 = types[1];
        valueTypeAdapter = new RuntimeAdapterWrapper(jsonHelper, jsonHelper.getAdapter(TypeInfo.get(type3)), type3);
        InstanceFactory constructor = constructorConstructor.get(typeToken, false);
        return new MapAdapterFactory.MapTypeAdapter(typeAdapterRuntimeTypeWrapper, valueTypeAdapter, constructor);
    }

    /**
     * Reads and writes one map type. The same key and value adapters serve every entry, and
     * mapConstructor provides a new map for each read.
     */
    public final class MapTypeAdapter<K, V> extends ValueAdapter {
        public final RuntimeAdapterWrapper keyAdapter;
        public final RuntimeAdapterWrapper valueAdapter;
        public final InstanceFactory<? extends Map<K, V>> mapConstructor;

        public MapTypeAdapter(RuntimeAdapterWrapper keyAdapter, RuntimeAdapterWrapper valueAdapter, InstanceFactory mapConstructor) {
            this.keyAdapter = keyAdapter;
            this.valueAdapter = valueAdapter;
            this.mapConstructor = mapConstructor;
        }

        @Override
        public final Object read(JsonInput in) throws IOException {
            Object obj;
            JsonTokenKind token = in.peek();

            // A JSON null yields a null map, not an empty one.
            if (token == JsonTokenKind.NULL) {
                in.nextNull();
                return null;
            }
            // The map is created before any entry is read, so an empty object or an empty array
            // gives an empty map.
            Map map = this.mapConstructor.construct();

            // Array form: each entry is a nested two-element array, so [[1,"a"],[2,"b"]] gives
            // {1=a, 2=b} and keys need not be strings.
            if (token == JsonTokenKind.BEGIN_ARRAY) {
                in.beginArray();

                while (in.hasNext()) {
                    in.beginArray();
                    obj = this.keyAdapter.delegate.read(in);
                    // put returns the previous value, so a non-null result means the key came
                    // earlier; [[1,"a"],[1,"b"]] throws "duplicate key: 1".
                    if (map.put(obj, this.valueAdapter.delegate.read(in)) != null) {
                        throw new JsonFormatException("duplicate key: " + obj);
                    }
                    in.endArray();
                }
                in.endArray();
            } else {
                // Object form: each property name is handed to the key adapter as if it were a
                // value, so the adapter parses the key from the name's text.
                in.beginObject();
                while (in.hasNext()) {
                    AbstractItemDecorator.sharedConfig.getClass();

                    // Turns the next property name into a value token so the key adapter can read it.
                    if (in instanceof JsonElementReader) {
                        // A tree reader keeps pending members on its stack. The next entry's value
                        // is pushed first and its name last as a scalar, so the key adapter reads
                        // the name and then the value adapter reads the value.
                        JsonElementReader treeReader = (JsonElementReader) in;
                        treeReader.setPeekToken(JsonTokenKind.NAME);
                        Map.Entry entry = (Map.Entry) ((Iterator) treeReader.getPeekStack()).next();
                        treeReader.pushValue(entry.getValue());
                        treeReader.pushValue(new JsonScalar((String) entry.getKey()));
                    } else {
                        // For a streaming reader, a zero code triggers doPeek to fill it. Each of
                        // three recognised codes is then rewritten to another code, and any other
                        // code is a syntax error expecting a name.
                        int val = in.peeked;
                        if (val == 0) {
                            val = in.doPeek();
                        }
                        if (val == 13) {
                            in.peeked = 9;
                        } else if (val == 12) {
                            in.peeked = 8;
                        } else if (val == 14) {
                            in.peeked = 10;
                        } else {
                            throw in.syntaxError("a name");
                        }
                    }
                    // The key must be read before the value, because that is the order in which
                    // the name and value sit in the input.
                    obj = this.keyAdapter.delegate.read(in);

                    if (map.put(obj, this.valueAdapter.delegate.read(in)) != null) {
                        throw new JsonFormatException("duplicate key: " + obj);
                    }
                }
                in.endObject();
            }

            return map;
        }

        @Override
        public final void write(JsonOutput out, Object value) throws IOException {
            // A null map writes JSON null.
            if ((Map) value == null) {
                out.nullValue();
                return;
            }
            // Writing always uses object form, even for keys that read accepted in array form.
            out.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                // Names come from String.valueOf and not from the key adapter, so key 1 writes
                // name "1" and a null key writes "null".
                out.name(String.valueOf(entry.getKey()));
                Object value2 = entry.getValue();
                // Values are written through the wrapper itself, whereas read goes through its
                // delegate.
                valueAdapter.write(out, value2);
            }
            out.endObject();
        }
    }
}
