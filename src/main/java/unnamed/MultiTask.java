/*
 * A NoArgFunction whose work is chosen by kind, with receiver cast to the type that kind expects.
 * Kind 0 runs another function, 1 returns five list-type titles from an activity's resources, 2
 * passes InitStage.InitInfo to a function, 3 gathers class-path roots, and any other kind sets a
 * MutableValue to null. Kind 3 does most of the work. It pairs each file directory from the class
 * loader with the file system. For each jar with a manifest, it reads the zip end record, an
 * optional zip64 record and the central directory into a ZipIndex. Anything thrown, checked or
 * not, leaves unwrapped through sneakyThrow.
 */
package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoManagerListActivity;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class MultiTask implements NoArgFunction {

    /**
     * Picks the branch in invoke. A receiver of the wrong type for that branch fails with
     * ClassCastException.
     */
    public final int kind;
    public final Object receiver;

    public MultiTask(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    ((NoArgFunction) this.receiver).invoke();
                    return UnitValue.INSTANCE;
                case 1:
                    ExpertShotVideoManagerListActivity activity = (ExpertShotVideoManagerListActivity) this.receiver;
                    // The five strings are read in type order 1 to 5, so each array index is the
                    // type number minus one.
                    String[] titles = {activity.getString(R.string.expert_shot_video_list_type_1), activity.getString(R.string.expert_shot_video_list_type_2), activity.getString(R.string.expert_shot_video_list_type_3), activity.getString(R.string.expert_shot_video_list_type_4), activity.getString(R.string.expert_shot_video_list_type_5)};
                    return titles;
                case 2:
                    ((SingleArgFunction) this.receiver).invoke(InitStage.InitInfo);
                    return UnitValue.INSTANCE;
                case 3:
                    // Collects the class loader's directory roots and the jar files that carry a manifest.
                    ClassLoaderFileSystem classLoaderFileSystem = (ClassLoaderFileSystem) this.receiver;
                    ClassLoader classLoader = classLoaderFileSystem.classLoader;
                    BaseFileSystem fileSystem = classLoaderFileSystem.delegate;
                    // getResources with an empty name lists the loader's roots. Only file URLs
                    // become pairs; other schemes are dropped.
                    List list = Collections.list(classLoader.getResources(""));
                    ArrayList arrayList = new ArrayList<>();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        URL url = (URL) it.next();
                        ValuePair pair = null;
                        if (Equality.areEqual(url.getProtocol(), "file")) {
                            // url.toURI can throw URISyntaxException, which leaves through the
                            // outer catch.
                            pair = new ValuePair<>(fileSystem, FilePath.Companion.fromFile(new File(url.toURI())));
                        }
                        if (pair != null) {
                            arrayList.add(pair);
                        }
                    }
                    // Only manifests reached through jar:file: URLs are parsed; every other URL
                    // produces no pair.
                    List list2 = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"));
                    ArrayList arrayList2 = new ArrayList<>();
                    Iterator it2 = list2.iterator();
                    while (it2.hasNext()) {
                        URL url2 = (URL) it2.next();
                        ValuePair pair2 = null;
                        String string = url2.toString();
                        if (StringExtensions.startsWith(string, "jar:file:", false)) {
                            // The last '!' separates the jar path from the entry, and substring(4,
                            // ...) drops the jar: prefix. For example,
                            // jar:file:/libs/a.jar!/META-INF/MANIFEST.MF gives file:/libs/a.jar.
                            int separatorIndex = string.lastIndexOf("!", string.length() - 1);
                            if (separatorIndex != -1) {
                                FilePath zipPath = FilePath.Companion.fromFile(new File(URI.create(string.substring(4, separatorIndex))));
                                // The handle is closed on every path. The catch below closes it
                                // with any close error suppressed, and the success path closes it
                                // after the index is built.
                                ReadHandle handle = fileSystem.openReadOnly(zipPath);
                                ZipIndex zipIndex;
                                try {
                                    long size = handle.size();
                                    // 22 bytes is the smallest end record, so a shorter file
                                    // cannot be a zip, and the scan starts 22 bytes before the
                                    // end.
                                    long scanOffset = size - 22L;
                                    if (scanOffset < 0L) {
                                        throw new IOException("not a zip: size=" + handle.size());
                                    }
                                    // The end record may be followed by a comment of up to 65535 bytes.
                                    long stopOffset = Math.max(size - 65558L, 0L);
                                    int commentLength;
                                    ZipEndRecord endRecord;
                                    // Scans backward one byte at a time, opening a fresh reader at
                                    // each offset and closing it in finally. It stops when the
                                    // signature matches or when the scan passes stopOffset. On a
                                    // match, scanOffset stays at the start of the record.
                                    while (true) {
                                        ByteReader eocdSource = new ByteReader(handle.source(scanOffset));
                                        try {
                                            // The signature is read as a little-endian int and
                                            // compared with the fixed end-record value.
                                            if (eocdSource.readIntLe() == 101010256) {
                                                int diskNumber = eocdSource.readShortLe() & 0xffff;
                                                int centralDirectoryDisk = eocdSource.readShortLe() & 0xffff;
                                                long entryCount = eocdSource.readShortLe() & 0xffff;
                                                // A disk number other than 0, or a this-disk entry
                                                // count that differs from the total, marks a
                                                // multi-disk archive, which is refused.
                                                if (entryCount != (eocdSource.readShortLe() & 0xffff) || diskNumber != 0 || centralDirectoryDisk != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                // Skips the central directory size, which is not
                                                // needed here.
                                                eocdSource.skip(4L);
                                                // The mask reads the 32-bit offset as unsigned, so
                                                // offsets above 2 GiB do not turn negative.
                                                long centralDirectoryOffset = eocdSource.readIntLe() & 0xffffffffL;
                                                commentLength = eocdSource.readShortLe() & 0xffff;
                                                endRecord = new ZipEndRecord(commentLength, entryCount, centralDirectoryOffset);
                                                // The comment bytes are read only to move past them.
                                                eocdSource.readBytes(commentLength);
                                                break;
                                            }
                                        } finally {
                                            eocdSource.close();
                                        }
                                        scanOffset--;
                                        if (scanOffset < stopOffset) {
                                            throw new IOException("not a zip: end of central directory signature not found");
                                        }
                                    }
                                    // A zip64 locator, if present, sits right before the end record.
                                    long locatorOffset = scanOffset - 20L;
                                    // Only a positive locator offset is checked; otherwise the end
                                    // record found above is used as it is.
                                    if (locatorOffset > 0L) {
                                        ByteReader locator = new ByteReader(handle.source(locatorOffset));
                                        try {
                                            // The locator is recognised by its own signature.
                                            // Without it, the archive is treated as non-zip64.
                                            if (locator.readIntLe() == 117853008) {
                                                int diskWithRecord = locator.readIntLe();
                                                long zip64Offset = locator.readLongLe();
                                                // The total disk count must be 1 and the record must
                                                // be on disk 0; anything else is a spanned archive.
                                                if (locator.readIntLe() != 1 || diskWithRecord != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                ByteReader zip64Source = new ByteReader(handle.source(zip64Offset));
                                                try {
                                                    int signature = zip64Source.readIntLe();
                                                    // A locator that points at anything other than a
                                                    // zip64 end record marks a corrupt archive.
                                                    if (signature != 101075792) {
                                                        throw new IOException("bad zip: expected "
                                                                + ZipReader.hex(101075792) + " but was "
                                                                + ZipReader.hex(signature));
                                                    }
                                                    // Skips the record size and the two version fields.
                                                    zip64Source.skip(12L);
                                                    int zip64DiskNumber = zip64Source.readIntLe();
                                                    int zip64DirectoryDisk = zip64Source.readIntLe();
                                                    long zip64EntryCount = zip64Source.readLongLe();
                                                    if (zip64EntryCount != zip64Source.readLongLe() || zip64DiskNumber != 0 || zip64DirectoryDisk != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    // Skips the directory size to reach the 64-bit
                                                    // directory offset.
                                                    zip64Source.skip(8L);
                                                    long zip64DirectoryOffset = zip64Source.readLongLe();
                                                    // The 64-bit count and offset replace the shorter
                                                    // ones, while the comment length from the end record
                                                    // is kept.
                                                    endRecord = new ZipEndRecord(commentLength, zip64EntryCount, zip64DirectoryOffset);
                                                } catch (Throwable zip64Error) {
                                                    try {
                                                        zip64Source.close();
                                                    } catch (Throwable zip64CloseError) {
                                                        ThrowableUtils.addSuppressed(zip64Error, zip64CloseError);
                                                    }
                                                    throw zip64Error;
                                                }
                                                zip64Source.close();
                                            }
                                        } catch (Throwable locatorError) {
                                            try {
                                                locator.close();
                                            } catch (Throwable locatorCloseError) {
                                                ThrowableUtils.addSuppressed(locatorError, locatorCloseError);
                                            }
                                            throw locatorError;
                                        }
                                        locator.close();
                                    }
                                    ArrayList entries = new ArrayList<>();
                                    ByteReader directorySource = new ByteReader(handle.source(endRecord.centralDirectoryOffset));
                                    try {
                                        long totalEntries = endRecord.entryCount;
                                        // Entries are read one after another from a single reader
                                        // positioned at the start of the central directory.
                                        for (long entryIndex = 0L; entryIndex < totalEntries; entryIndex++) {
                                            ZipEntryInfo entry = ZipReader.readEntry(directorySource);
                                            // A local header at or past the directory start marks
                                            // a corrupt archive and stops the whole read.
                                            if (entry.localHeaderOffset >= endRecord.centralDirectoryOffset) {
                                                throw new IOException("bad zip: local file header offset >= central directory offset");
                                            }
                                            // Only entries that shouldKeep accepts go into the
                                            // index; the rest are read and dropped.
                                            if (ClassLoaderFileSystem.Companion.shouldKeep(entry.path)) {
                                                entries.add(entry);
                                            }
                                        }
                                    } catch (Throwable directoryError) {
                                        try {
                                            directorySource.close();
                                        } catch (Throwable directoryCloseError) {
                                            ThrowableUtils.addSuppressed(directoryError, directoryCloseError);
                                        }
                                        throw directoryError;
                                    }
                                    directorySource.close();
                                    // buildIndex turns the kept entries into a map, and ZipIndex
                                    // ties that map to the archive path and the file system.
                                    LinkedHashMap index = ZipReader.buildIndex(entries);
                                    zipIndex = new ZipIndex(zipPath, fileSystem, index);
                                } catch (Throwable readError) {
                                    if (handle != null) {
                                        try {
                                            handle.close();
                                        } catch (Throwable handleCloseError) {
                                            ThrowableUtils.addSuppressed(readError, handleCloseError);
                                        }
                                    }
                                    throw readError;
                                }
                                try {
                                    handle.close();
                                } catch (Throwable ignored) {
                                    // a failed close after a successful read is ignored
                                }
                                // Each jar is paired with ROOT, while each directory is paired
                                // with its own path.
                                pair2 = new ValuePair<>(zipIndex, ClassLoaderFileSystem.ROOT);
                            }
                        }
                        if (pair2 != null) {
                            arrayList2.add(pair2);
                        }
                    }
                    // The directory pairs and the jar pairs are combined by
                    // CollectionHelpers.merge.
                    return CollectionHelpers.merge(arrayList, arrayList2);
                default:
                    ((MutableValue) this.receiver).setValue(null);
                    return UnitValue.INSTANCE;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw only satisfies the compiler's flow check, and
            // the original throwable leaves unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
