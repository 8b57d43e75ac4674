/*
 * Presents a keyset of streaming ciphers as one cipher: writing encrypts with the primary key's
 * primitive only, while reading returns a DecryptingInputStream that keeps the whole keyset and
 * can rewind its input.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

public final class KeysetWrapper implements StreamingCipher {

  /**
   * Must be set before either wrap call, since both dereference it.
   */
  public PrimitiveSet<StreamingCipher> keysetHandle;

  /**
   * 返回一个加密输出流（用于写入并加密明文）。
   *
   * <p>流内容将被加密并附带 associatedData。
   */
  @Override
  public OutputStream wrapOutputStream(
      FileOutputStream plaintextStream,
      byte[] associatedData) throws GeneralSecurityException, IOException {

    // 使用主键对应的原语，并返回其加密输出流
    return ((StreamingCipher) keysetHandle.primary.primitive).wrapOutputStream(plaintextStream, associatedData);
  }

  /**
   * 返回一个解密输入流（用于读取密文并自动解密）。
   */
  @Override
  public InputStream wrapInputStream(
      InputStream ciphertextStream,
      byte[] associatedData) throws GeneralSecurityException, IOException {

    // 构建解密输入流，注入 keysetHandle 和 associatedData
    DecryptingInputStream stream = new DecryptingInputStream();
    stream.matched = false;
    stream.matchedStream = null;
    stream.primitives = keysetHandle;
    // A markable stream is used as is; any other is wrapped in a BufferedInputStream so that mark
    // and reset work.
    if (ciphertextStream.markSupported()) {
      stream.ciphertextStream = ciphertextStream;
    } else {
      stream.ciphertextStream = new BufferedInputStream(ciphertextStream);
    }
    // 标记起点，以便之后回到开头重新读取
    stream.ciphertextStream.mark(Integer.MAX_VALUE);
    // The array is copied so later edits by the caller do not change the stream; a null array
    // throws here.
    stream.associatedData = (byte[]) associatedData.clone();
    return stream;
  }
}
