/*
 * Writes and reads password-protected backup files. encryptBackup gzips UTF-8 text, encrypts it
 * with AES-GCM under a PBKDF2-derived key, and writes a header followed by the ciphertext.
 * decryptBackup parses that same header and re-derives the key from the stored salt. The two
 * methods must agree on header layout, iteration count, key length and tag length.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class BackupUtils {
    /**
     * These four bytes are checked first on read, and any file that does not start with them is
     * rejected.
     */
    public static final byte[] MAGIC_HEADER = new byte[]{71, 76, 66, 75}; // "GLBK"

    public static void encryptBackup(String plaintext, File outputFile, String password) throws Exception {
        byte[] plaintextBytes = plaintext.getBytes("UTF-8");

        // 1. 压缩
        ByteArrayOutputStream compressedOut = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(compressedOut)) {
            gzip.write(plaintextBytes);
        }
        byte[] compressedData = compressedOut.toByteArray();// 2. 加密

        SecureRandom random = new SecureRandom();// 生成随机盐
        byte[] salt = new byte[32];
        random.nextBytes(salt);

        // 生成随机IV（GCM推荐12字节）
        byte[] iv = new byte[12];
        random.nextBytes(iv);

        // 派生密钥
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        // 100,000 iterations produce a 256-bit key, so AES-256 is used. decryptBackup repeats
        // these exact parameters; otherwise the key differs and GCM authentication fails.
        KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 100_000, 256);
        SecretKey tmp = factory.generateSecret(spec);
        SecretKeySpec secretKey = new SecretKeySpec(tmp.getEncoded(), "AES");

        // 加密
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, gcmSpec);
        byte[] encryptedData = cipher.doFinal(compressedData);// 3. 写入文件
        try (FileOutputStream fos = new FileOutputStream(outputFile)) {
            // 写入头部
            fos.write(MAGIC_HEADER);
            fos.write(1); // 版本号
            // Each length is two bytes with the high byte zero, which readShort reads back, so the
            // 32-byte salt becomes 0x00 0x20; this holds only for lengths up to 255.
            fos.write(new byte[]{0, (byte) salt.length}); // 盐长度（大端序）
            fos.write(salt);
            fos.write(new byte[]{0, (byte) iv.length});   // IV长度（大端序）
            fos.write(iv);
            // doFinal has already appended the 16-byte GCM tag to the ciphertext, so no separate
            // tag field is written.
            fos.write(encryptedData);
            fos.flush();
        }
    }

    /**
     * Returns the GCM plaintext, which is the gzip stream written by encryptBackup, so callers
     * must decompress it to get the text. A wrong password or an altered file makes doFinal throw
     * AEADBadTagException.
     */
    public static byte[] decryptBackup(File inputFile, String password) throws Exception {
        try (DataInputStream dis = new DataInputStream(new BufferedInputStream(new FileInputStream(inputFile)))) {

            // 验证魔数
            byte[] magic = new byte[4];
            dis.readFully(magic);
            if (!java.util.Arrays.equals(magic, MAGIC_HEADER)) {
                throw new IllegalArgumentException("无效的备份文件格式");
            }

            // 读取版本号
            int version = dis.readByte();
            if (version != 1) {
                throw new IllegalArgumentException("备份文件版本不兼容，请升级APP后重试");
            }

            // 读取盐和IV
            short saltLength = dis.readShort();
            byte[] salt = new byte[saltLength];
            dis.readFully(salt);

            short ivLength = dis.readShort();
            byte[] iv = new byte[ivLength];
            dis.readFully(iv);

            // 读取加密数据
            // 读取剩余全部字节（到文件末尾）
            long remainingBytes = inputFile.length() - (4 + 1 + 2 + saltLength + 2 + ivLength);
            if (remainingBytes <= 0 || remainingBytes > Integer.MAX_VALUE) {
                throw new IOException("备份文件长度异常");
            }
            byte[] encryptedData = new byte[(int) remainingBytes];
            dis.readFully(encryptedData); // ✅ 安全读取剩余所有字节

            // 派生密钥
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 100_000, 256);
            SecretKey tmp = factory.generateSecret(spec);
            SecretKeySpec secretKey = new SecretKeySpec(tmp.getEncoded(), "AES");

            // 解密
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmSpec);
            byte[] compressedData = cipher.doFinal(encryptedData);

            return compressedData;
        }
    }
}
