/*
 * Registers a fixed set of AEAD key managers and their key and parameter serializers with global
 * registries when the class initializes. The static block first builds, for eight factories, a map
 * from primitive class to factory and rejects a duplicate primitive, then calls registerAll. A
 * security failure there becomes an ExceptionInInitializerError, so the class fails to load.
 * registerAll first registers the wrapper and the CTR-HMAC and GCM managers, and registers the
 * rest only outside restricted FIPS mode, with GCM-SIV further gated on platform cipher support.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Holds no instance state; all its work is done in static initialization and in the static
 * registerAll, which can also be called directly.
 */
public final class KeyManagerRegistry {
    static {
        // Each of the eight blocks below has the same shape: a one-element factory array, a fresh
        // HashMap, a containsKey check on the factory's primitive class, then a put and an
        // unmodifiable view. Every factory is built with SymmetricCipher.class, and the remote
        // AEAD one also takes 1.
        CipherFactory[] ctrHmacFactories = {new CtrHmacPrimitiveFactory(SymmetricCipher.class)};
        HashMap ctrHmacMap = new HashMap<>();
        CipherFactory ctrHmacFactory = ctrHmacFactories[0];
        // The map was just created empty, so containsKey is false on this first insert, the put
        // happens, and control moves on to the next block; the else branches at the bottom run
        // only on a duplicate.
        boolean ctrHmacDuplicate = ctrHmacMap.containsKey(ctrHmacFactory.primitiveClass);
        Class ctrHmacPrimitive = ctrHmacFactory.primitiveClass;
        // The blocks nest in a fixed order: CTR-HMAC, GCM, GCM-SIV, EAX, remote AEAD, envelope,
        // ChaCha, then XChaCha. registerAll is reached only inside the innermost block, after all
        // eight checks pass.
        if (!ctrHmacDuplicate) {
            ctrHmacMap.put(ctrHmacPrimitive, ctrHmacFactory);
            Class ctrHmacFirst = ctrHmacFactories[0].primitiveClass;
            Collections.unmodifiableMap(ctrHmacMap);
            CipherFactory[] gcmFactories = {new GcmPrimitiveFactory(SymmetricCipher.class)};
            HashMap gcmMap = new HashMap<>();
            CipherFactory gcmFactory = gcmFactories[0];
            boolean gcmDuplicate = gcmMap.containsKey(gcmFactory.primitiveClass);
            Class gcmPrimitive = gcmFactory.primitiveClass;
            if (!gcmDuplicate) {
                gcmMap.put(gcmPrimitive, gcmFactory);
                Class gcmFirst = gcmFactories[0].primitiveClass;
                Collections.unmodifiableMap(gcmMap);
                CipherFactory[] gcmSivFactories = {new GcmSivPrimitiveFactory(SymmetricCipher.class)};
                HashMap gcmSivMap = new HashMap<>();
                CipherFactory gcmSivFactory = gcmSivFactories[0];
                boolean gcmSivDuplicate = gcmSivMap.containsKey(gcmSivFactory.primitiveClass);
                Class gcmSivPrimitive = gcmSivFactory.primitiveClass;
                if (!gcmSivDuplicate) {
                    gcmSivMap.put(gcmSivPrimitive, gcmSivFactory);
                    Class gcmSivFirst = gcmSivFactories[0].primitiveClass;
                    Collections.unmodifiableMap(gcmSivMap);
                    CipherFactory[] eaxFactories = {new KeyFactoryAdapter(SymmetricCipher.class)};
                    HashMap eaxMap = new HashMap<>();
                    CipherFactory eaxFactory = eaxFactories[0];
                    boolean eaxDuplicate = eaxMap.containsKey(eaxFactory.primitiveClass);
                    Class eaxPrimitive = eaxFactory.primitiveClass;
                    if (!eaxDuplicate) {
                        eaxMap.put(eaxPrimitive, eaxFactory);
                        Class eaxFirst = eaxFactories[0].primitiveClass;
                        Collections.unmodifiableMap(eaxMap);
                        CipherFactory[] remoteAeadFactories = {new RemoteAeadPrimitiveFactory(SymmetricCipher.class, 1)};
                        HashMap remoteAeadMap = new HashMap<>();
                        CipherFactory remoteAeadFactory = remoteAeadFactories[0];
                        boolean remoteAeadDuplicate = remoteAeadMap.containsKey(remoteAeadFactory.primitiveClass);
                        Class remoteAeadPrimitive = remoteAeadFactory.primitiveClass;
                        if (!remoteAeadDuplicate) {
                            remoteAeadMap.put(remoteAeadPrimitive, remoteAeadFactory);
                            Class remoteAeadFirst = remoteAeadFactories[0].primitiveClass;
                            Collections.unmodifiableMap(remoteAeadMap);
                            CipherFactory[] envelopeFactories = {new EnvelopePrimitiveFactory(SymmetricCipher.class)};
                            HashMap envelopeMap = new HashMap<>();
                            CipherFactory envelopeFactory = envelopeFactories[0];
                            boolean envelopeDuplicate = envelopeMap.containsKey(envelopeFactory.primitiveClass);
                            Class envelopePrimitive = envelopeFactory.primitiveClass;
                            if (!envelopeDuplicate) {
                                envelopeMap.put(envelopePrimitive, envelopeFactory);
                                Class envelopeFirst = envelopeFactories[0].primitiveClass;
                                Collections.unmodifiableMap(envelopeMap);
                                CipherFactory[] chaChaFactories = {new ChaChaPrimitiveFactory(SymmetricCipher.class)};
                                HashMap chaChaMap = new HashMap<>();
                                CipherFactory chaChaFactory = chaChaFactories[0];
                                boolean chaChaDuplicate = chaChaMap.containsKey(chaChaFactory.primitiveClass);
                                Class chaChaPrimitive = chaChaFactory.primitiveClass;
                                if (!chaChaDuplicate) {
                                    chaChaMap.put(chaChaPrimitive, chaChaFactory);
                                    Class chaChaFirst = chaChaFactories[0].primitiveClass;
                                    Collections.unmodifiableMap(chaChaMap);
                                    CipherFactory[] xChaChaFactories = {new KeyParamsFactory(SymmetricCipher.class)};
                                    HashMap xChaChaMap = new HashMap<>();
                                    CipherFactory xChaChaFactory = xChaChaFactories[0];
                                    boolean xChaChaDuplicate = xChaChaMap.containsKey(xChaChaFactory.primitiveClass);
                                    Class xChaChaPrimitive = xChaChaFactory.primitiveClass;
                                    if (!xChaChaDuplicate) {
                                        xChaChaMap.put(xChaChaPrimitive, xChaChaFactory);
                                        Class xChaChaFirst = xChaChaFactories[0].primitiveClass;
                                        Collections.unmodifiableMap(xChaChaMap);
                                        int configField = RegistryConfigProto.CONFIG_NAME_FIELD_NUMBER;
                                        try {
                                            // Registration runs here once per class load. The
                                            // checked GeneralSecurityException is wrapped because
                                            // a static initializer cannot throw checked
                                            // exceptions; after that error, later uses of the
                                            // class fail with NoClassDefFoundError.
                                            registerAll();
                                        } catch (GeneralSecurityException e) {
                                            throw new ExceptionInInitializerError(e);
                                        }
                                    } else {
                                        // Each else branch reports the duplicated primitive class
                                        // through Failures.illegalArgument, using the shown
                                        // message prefix, with the class named by
                                        // TextUtil.describeClass.
                                        Failures.illegalArgument(TextUtil.describeClass(xChaChaPrimitive,
                                                new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                                    }
                                } else {
                                    Failures.illegalArgument(TextUtil.describeClass(chaChaPrimitive,
                                            new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                                }
                            } else {
                                Failures.illegalArgument(TextUtil.describeClass(envelopePrimitive,
                                        new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                            }
                        } else {
                            Failures.illegalArgument(TextUtil.describeClass(remoteAeadPrimitive,
                                    new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                        }
                    } else {
                        Failures.illegalArgument(TextUtil.describeClass(eaxPrimitive,
                                new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                    }
                } else {
                    Failures.illegalArgument(TextUtil.describeClass(gcmSivPrimitive,
                            new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                }
            } else {
                Failures.illegalArgument(TextUtil.describeClass(gcmPrimitive,
                        new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
            }
        } else {
            Failures.illegalArgument(TextUtil.describeClass(ctrHmacPrimitive,
                    new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
        }
    }

    /**
     * Public, so it can run outside the static block too. Each call registers everything again,
     * and what happens on a repeated registration depends on the registries, not on this method.
     */
    public static void registerAll() throws GeneralSecurityException {
        // The wrapper and WrapperSetup are registered before any key manager.
        KeyRegistry.registerWrapper(CipherWrapper.INSTANCE);
        WrapperSetup.register();
        Class<CtrHmacKeyProto> ctrHmacKey = CtrHmacKeyProto.class;
        CipherFactory[] ctrHmacFactories = {new CtrHmacPrimitiveFactory(SymmetricCipher.class)};
        // Every key manager is registered with the flag true and with a single SymmetricCipher
        // factory, matching the arrays checked in the static block.
        KeyRegistry.registerKeyManager(new CtrHmacKeyManager(ctrHmacKey, ctrHmacFactories), true);
        Class<VersionedKeyValue> gcmKey = VersionedKeyValue.class;
        CipherFactory[] gcmFactories = {new GcmPrimitiveFactory(SymmetricCipher.class)};
        KeyRegistry.registerKeyManager(new GcmKeyManager(gcmKey, gcmFactories), true);
        ParamsSerializer gcmSerializer = GcmSerialization.parametersSerializer;
        // keyRegistry here and chaChaRegistry below are both SerializationRegistry.INSTANCE, so
        // all serializers land in one registry.
        SerializationRegistry keyRegistry = SerializationRegistry.INSTANCE;
        // Each key type that gets serialization support registers four things in the same order:
        // parameters serializer, parameters parser, key serializer, key parser.
        keyRegistry.registerParametersSerializer(GcmSerialization.parametersSerializer);
        keyRegistry.registerParametersParser(GcmSerialization.parametersParser);
        keyRegistry.registerKeySerializer(GcmSerialization.keySerializer);
        keyRegistry.registerKeyParser(GcmSerialization.keyParser);
        // In restricted FIPS mode registration stops here. That leaves only the CTR-HMAC and GCM
        // managers and the GCM serializers, and nothing after this line runs.
        if (FipsMode.isRestricted()) {
            return;
        }
        Class<EaxKeyProto> eaxKey = EaxKeyProto.class;
        CipherFactory[] eaxFactories = {new KeyFactoryAdapter(SymmetricCipher.class)};
        KeyRegistry.registerKeyManager(new EaxKeyManager(eaxKey, eaxFactories), true);
        keyRegistry.registerParametersSerializer(EaxSerialization.parametersSerializer);
        keyRegistry.registerParametersParser(EaxSerialization.parametersParser);
        keyRegistry.registerKeySerializer(EaxSerialization.keySerializer);
        keyRegistry.registerKeyParser(EaxSerialization.keyParser);
        // AES-GCM-SIV is only registered when the platform provides the cipher.
        gcmSivSupported: {
            try {
                // Only the two exceptions caught here skip GCM-SIV: the labeled break jumps past
                // the block to the ChaCha registration, while any other exception from getInstance
                // propagates out of registerAll.
                Cipher.getInstance("AES/GCM-SIV/NoPadding");
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                break gcmSivSupported;
            }
            Class<GcmSivKeyProto> gcmSivKey = GcmSivKeyProto.class;
            CipherFactory[] gcmSivFactories = {new GcmSivPrimitiveFactory(SymmetricCipher.class)};
            KeyRegistry.registerKeyManager(new GcmSivKeyManager(gcmSivKey, gcmSivFactories), true);
            keyRegistry.registerParametersSerializer(GcmSivSerialization.parametersSerializer);
            keyRegistry.registerParametersParser(GcmSivSerialization.parametersParser);
            keyRegistry.registerKeySerializer(GcmSivSerialization.keySerializer);
            keyRegistry.registerKeyParser(GcmSivSerialization.keyParser);
        }
        // ChaCha, remote AEAD, envelope and XChaCha are registered whenever FIPS mode is not
        // restricted, regardless of GCM-SIV support.
        Class<ChaChaKeyProto> chaChaKey = ChaChaKeyProto.class;
        CipherFactory[] chaChaFactories = {new ChaChaPrimitiveFactory(SymmetricCipher.class)};
        KeyRegistry.registerKeyManager(new ChaChaKeyManager(chaChaKey, chaChaFactories), true);
        ParamsSerializer chaChaSerializer = ChaChaSerialization.parametersSerializer;
        SerializationRegistry chaChaRegistry = SerializationRegistry.INSTANCE;
        chaChaRegistry.registerParametersSerializer(ChaChaSerialization.parametersSerializer);
        chaChaRegistry.registerParametersParser(ChaChaSerialization.parametersParser);
        chaChaRegistry.registerKeySerializer(ChaChaSerialization.keySerializer);
        chaChaRegistry.registerKeyParser(ChaChaSerialization.keyParser);
        Class<VersionedParams> remoteAeadKey = VersionedParams.class;
        CipherFactory[] remoteAeadFactories = {new RemoteAeadPrimitiveFactory(SymmetricCipher.class, 1)};
        // The remote AEAD and envelope managers get no serializer registrations in this method,
        // unlike EAX, GCM-SIV, ChaCha and XChaCha.
        KeyRegistry.registerKeyManager(new RemoteAeadKeyManager(remoteAeadKey, remoteAeadFactories), true);
        Class<EnvelopeKeyProto> envelopeKey = EnvelopeKeyProto.class;
        CipherFactory[] envelopeFactories = {new EnvelopePrimitiveFactory(SymmetricCipher.class)};
        KeyRegistry.registerKeyManager(new EnvelopeAeadKeyManager(envelopeKey, envelopeFactories), true);
        Class<ParamsHolder> xChaChaKey = ParamsHolder.class;
        CipherFactory[] xChaChaFactories = {new KeyParamsFactory(SymmetricCipher.class)};
        KeyRegistry.registerKeyManager(new XChaChaKeyManager(xChaChaKey, xChaChaFactories), true);
        // XChaCha's serializers are the last registrations. A GeneralSecurityException from any
        // step above propagates, and nothing here undoes the registrations already made.
        chaChaRegistry.registerParametersSerializer(XChaChaSerialization.parametersSerializer);
        chaChaRegistry.registerParametersParser(XChaChaSerialization.parametersParser);
        chaChaRegistry.registerKeySerializer(XChaChaSerialization.keySerializer);
        chaChaRegistry.registerKeyParser(XChaChaSerialization.keyParser);
    }
}
