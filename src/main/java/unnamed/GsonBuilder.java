/*
 * Collects configuration and builds a JsonHelper in create(). registerUriAdapter can put a Uri
 * serializer in the serializers map and always wraps it in a tree-adapter factory. create() builds
 * the combined factory list: user factories reversed, then hierarchy factories reversed, then
 * optional date adapters. It passes that list along with fresh copies of the builder's
 * collections, so later changes to those lists and the map do not reach the built helper.
 */
package unnamed;

import android.net.Uri;

import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public final class GsonBuilder {
    public final FieldExcluder excluder = FieldExcluder.DEFAULT;
    public final SerializationPolicy fieldNamingPolicy = SerializationPolicy.DEFAULT;
    public NamingPolicy instanceCreators = NamingPolicy.IDENTITY;
    public final HashMap serializers = new HashMap();
    public final ArrayList factories = new ArrayList();
    public final ArrayList adapterFactoryHierarchy = new ArrayList();
    public boolean serializeNulls = false;
    /**
     * profileInfo and profileRateLimit reach create() as the date style and the time style. Both
     * start at 2, the value create() treats as default, where it adds no date adapters.
     */
    public final int profileInfo;
    public final int profileRateLimit;
    public final boolean resolveProxies;
    public final ArrayDeque<AccessFilter> interceptors;
    public final OutputStyle toNumberStrategy;
    public final boolean excludeEmpty;
    public final NumberPolicy factorySinks;
    public final NumberPolicy factoryFailures;

    public GsonBuilder() {
        this.profileInfo = 2;
        this.profileRateLimit = 2;
        this.resolveProxies = true;
        this.toNumberStrategy = JsonHelper.DEFAULT_STYLE;
        this.excludeEmpty = true;
        this.factorySinks = JsonHelper.DEFAULT_OBJECT_POLICY;
        this.factoryFailures = JsonHelper.DEFAULT_NUMBER_POLICY;
        this.interceptors = new ArrayDeque<>();
    }

    public final void registerUriAdapter(SharedPreferenceUtils.UriSerializer serializer) {
        boolean isRawType = false;
        // The serializer goes into the serializers map only when it also implements
        // InstanceProvider. The factory below is added either way.
        if (serializer instanceof InstanceProvider) {
            this.serializers.put(Uri.class, (InstanceProvider) serializer);
        }
        TypeDescriptor token = TypeDescriptor.get((Type) Uri.class);
        // The flag records whether the Uri token's type is identical to its raw type, and it is
        // passed to the factory.
        if (token.getType() == token.getRawType()) {
            isRawType = true;
        }
        TreeAdapters.Factory factory = new TreeAdapters.Factory(serializer, token, isRawType);
        this.factories.add(factory);
    }

    public final JsonHelper create() {
        // The capacity reserves three extra slots for the date, time and timestamp factories. For
        // example, 2 factories and 1 hierarchy factory give 6.
        int size = 3 + this.factories.size() + this.adapterFactoryHierarchy.size();
        ArrayList factories = new ArrayList(size);
        factories.addAll(this.factories);
        // Reversing puts the most recently registered factory first in the combined list.
        Collections.reverse(factories);
        ArrayList copy = new ArrayList(this.adapterFactoryHierarchy);
        Collections.reverse(copy);
        factories.addAll(copy);
        boolean isDateTimestampSupported = SqlDateSupport.SUPPORTED;
        int dateStyle = this.profileInfo;
        int timeStyle = this.profileRateLimit;
        TypedFactory dateFactory;
        TypedFactory timeFactory;
        TypedFactory dateTimeFactory;
        // Date adapters are only registered when a non-default style was set
        if (dateStyle != 2 || timeStyle != 2) {
            DateAdapter.Kind dateType = DateAdapter.Kind.DATE;
            DateAdapter dateAdapter = new DateAdapter(dateType, dateStyle, timeStyle);
            dateFactory = new TypedFactory(Date.class, dateAdapter);
            // Time and timestamp adapters are added only when SqlDateSupport.SUPPORTED is true.
            // Otherwise only the Date factory is appended.
            if (isDateTimestampSupported) {
                DateAdapter.Kind timeType = SqlDateSupport.TIME_KIND;
                timeType.getClass();
                DateAdapter timeAdapter = new DateAdapter(timeType, dateStyle, timeStyle);
                timeFactory = new TypedFactory(timeType.type, timeAdapter);
                DateAdapter.Kind dateTimestampType = SqlDateSupport.TIMESTAMP_KIND;
                dateTimestampType.getClass();
                DateAdapter dateTimestampAdapter = new DateAdapter(dateTimestampType, dateStyle, timeStyle);
                dateTimeFactory = new TypedFactory(dateTimestampType.type, dateTimestampAdapter);
            } else {
                dateTimeFactory = null;
                timeFactory = null;
            }
            factories.add(dateFactory);
            if (isDateTimestampSupported) {
                factories.add(timeFactory);
                factories.add(dateTimeFactory);
            }
        }
        OutputStyle toNumberStrategy = this.toNumberStrategy;
        NamingPolicy instanceCreators = this.instanceCreators;
        HashMap instanceCreatorsCopy = new HashMap(this.serializers);
        boolean serializeNulls = this.serializeNulls;
        // These copies keep the original registration order, unlike the combined, reversed
        // factories list passed beside them.
        ArrayList factoriesCopy = new ArrayList(this.factories);
        ArrayList hierarchyCopy = new ArrayList(this.adapterFactoryHierarchy);
        ArrayDeque<AccessFilter> arrayDeque = this.interceptors;
        // Interceptors are copied in the deque's iteration order.
        ArrayList overrideCopy = new ArrayList(arrayDeque);
        JsonHelper gsonObj = new JsonHelper(this.excluder, instanceCreators, instanceCreatorsCopy, serializeNulls, this.resolveProxies, toNumberStrategy, this.excludeEmpty, this.fieldNamingPolicy, factoriesCopy, hierarchyCopy, factories, this.factorySinks, this.factoryFailures, overrideCopy);
        return gsonObj;
    }
}
