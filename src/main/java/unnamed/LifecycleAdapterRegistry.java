/*
 * Decides once per observer class whether it is served by *_LifecycleAdapter constructors (result
 * 2) or by reflection over annotated methods (result 1). The answer is cached in adapterCache, and
 * for result 2 the constructors go in adapterConstructors. getObserverVersion recurses into
 * LifecycleKey superclasses and interfaces, so a parent's entries are stored before the child
 * reads them. createAdapter instantiates one adapter from such a constructor, passing the
 * observer.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class LifecycleAdapterRegistry {
   /**
    * Maps each inspected Class to its result, so later calls return at once without reflection.
    */
   public static final HashMap adapterCache = new HashMap<>();
   /**
    * Maps a Class with result 2 to its adapter constructors: its own one, or those gathered from
    * its superclass and interfaces.
    */
   public static final HashMap adapterConstructors = new HashMap<>();

   /**
    * The observer is the single constructor argument; each of the three reflective failures goes
    * to ErrorReporter3.rethrow, after which null is returned.
    */
   public static androidx.lifecycle.GeneratedAdapter createAdapter(Constructor constructor, LifecycleKey observer) {
      try {
         Object adapter = constructor.newInstance(observer);
         adapter.getClass();
         return (androidx.lifecycle.GeneratedAdapter)adapter;
      } catch (IllegalAccessException e) {
         ErrorReporter3.rethrow(e);
         return null;
      } catch (InstantiationException e) {
         ErrorReporter3.rethrow(e);
         return null;
      } catch (InvocationTargetException e) {
         ErrorReporter3.rethrow(e);
         return null;
      }
   }

   public static int getObserverVersion(Class klass) {
      HashMap adapterCache = LifecycleAdapterRegistry.adapterCache;
      Integer cached = (Integer)adapterCache.get(klass);
      if (cached != null) {
         return cached;
      }
      // A null canonical name, as for anonymous and local classes, skips the whole search and
      // leaves result 1.
      String canonicalName = klass.getCanonicalName();
      int version = 1;
      if (canonicalName != null) {
         int index = 0;
         List constructors = null;
         AccessibleObject adapterConstructor;
         try {
            Package pkg = klass.getPackage();
            String fullName = klass.getCanonicalName();
            String packageName;
            if (pkg != null) {
               packageName = pkg.getName();
            } else {
               packageName = "";
            }
            packageName.getClass();
            // Example: class a.b.Outer.Inner in package a.b gives fullName Outer.Inner, then
            // Outer_Inner_LifecycleAdapter, loaded as a.b.Outer_Inner_LifecycleAdapter; with no
            // package, the bare adapter name is loaded.
            if (packageName.length() != 0) {
               fullName.getClass();
               fullName = fullName.substring(packageName.length() + 1);
            }
            fullName.getClass();
            String adapterName = TextUtil.replace(fullName, ".", "_").concat("_LifecycleAdapter");
            // The adapter must declare a constructor taking exactly this class; a found adapter
            // class without one takes the NoSuchMethodException branch.
            adapterConstructor = Class.forName(packageName.length() != 0 ? packageName + "." + adapterName : adapterName).getDeclaredConstructor(klass);
            // Lifts access checks so the constructor can be invoked even when it is not public.
            if (!adapterConstructor.isAccessible()) {
               adapterConstructor.setAccessible(true);
            }
         } catch (ClassNotFoundException e) {
            // A missing adapter class is not an error; the annotation check follows instead.
            adapterConstructor = null;
         } catch (NoSuchMethodException e) {
            ErrorReporter3.rethrow(e);
            return 0;
         }
         HashMap adapterConstructors = LifecycleAdapterRegistry.adapterConstructors;
         if (adapterConstructor != null) {
            // A class with its own adapter stores a one-element constructor list and needs no
            // supertype lookup.
            adapterConstructors.put(klass, CollectionUtil.listOf(adapterConstructor));
            version = 2;
         } else {
            androidx.lifecycle.a infoCache = androidx.lifecycle.a.c;
            HashMap hasLifecycleMethods = infoCache.b;
            Boolean cachedHasMethods = (Boolean)hasLifecycleMethods.get(klass);
            boolean hasMethods;
            // The scan result is cached in hasLifecycleMethods: FALSE when no declared method
            // carries OnLifecycleEvent, while a match passes the methods to infoCache instead.
            if (cachedHasMethods == null) {
               Method[] declaredMethods;
               try {
                  declaredMethods = klass.getDeclaredMethods();
               } catch (NoClassDefFoundError e) {
                  // getDeclaredMethods fails this way when a method signature refers to a class
                  // absent at runtime; the error is wrapped with advice instead of escaping as is.
                  throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e);
               }
               int length = declaredMethods.length;
               int methodIndex = 0;
               while (true) {
                  if (methodIndex >= length) {
                     hasLifecycleMethods.put(klass, Boolean.FALSE);
                     hasMethods = false;
                     break;
                  }
                  if (declaredMethods[methodIndex].getAnnotation(androidx.lifecycle.OnLifecycleEvent.class) != null) {
                     infoCache.a(klass, declaredMethods);
                     hasMethods = true;
                     break;
                  }
                  methodIndex++;
               }
            } else {
               hasMethods = cachedHasMethods;
            }
            // A class with annotated methods keeps result 1; otherwise its LifecycleKey supertypes
            // decide.
            if (!hasMethods) {
               Class superclass = klass.getSuperclass();
               if (superclass != null && LifecycleKey.class.isAssignableFrom(superclass)) {
                  superclass.getClass();
                  // If the superclass needs reflection, so does this class: result 1 is cached and
                  // returned before any interface is checked.
                  if (getObserverVersion(superclass) == 1) {
                     adapterCache.put(klass, version);
                     return version;
                  }
                  // After a result of 2 the recursive call has stored the superclass's list;
                  // copying it keeps that list unchanged when interface constructors are appended.
                  Object superConstructors = adapterConstructors.get(superclass);
                  superConstructors.getClass();
                  constructors = new ArrayList<>((Collection)superConstructors);
               }
               Class[] interfaces = klass.getInterfaces();
               interfaces.getClass();
               int count = interfaces.length;
               for (; index < count; index++) {
                  Class observerInterface = interfaces[index];
                  if (observerInterface != null && LifecycleKey.class.isAssignableFrom(observerInterface)) {
                     observerInterface.getClass();
                     // Any LifecycleKey interface with result 1 also forces result 1 here.
                     if (getObserverVersion(observerInterface) == 1) {
                        adapterCache.put(klass, version);
                        return version;
                     }
                     if (constructors == null) {
                        constructors = new ArrayList<>();
                     }
                     Object interfaceConstructors = adapterConstructors.get(observerInterface);
                     interfaceConstructors.getClass();
                     constructors.addAll((Collection)interfaceConstructors);
                  }
               }
               // Result 2 only when some supertype contributed constructors; with no own adapter,
               // no annotations and no LifecycleKey supertypes, the class stays at 1.
               if (constructors != null) {
                  adapterConstructors.put(klass, constructors);
                  version = 2;
               }
            }
         }
      }
      // Every path reaching here caches its result, including 1 for classes without a canonical
      // name.
      adapterCache.put(klass, version);
      return version;
   }
}
