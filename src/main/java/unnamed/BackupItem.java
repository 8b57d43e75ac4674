package unnamed;

/**
 * One cloud backup of BackupActivity's list, as getbackuplist answers it.
 */
public final class BackupItem {
    public int id;
    public String filename;
    public long file_size;
    public String data_summary;
    public String device_info;
    public String create_time;

    public int getId() {
        return id;
    }

    public String getFilename() {
        return filename;
    }

    public long getFileSize() {
        return file_size;
    }

    public String getDataSummary() {
        return data_summary;
    }

    public String getDeviceInfo() {
        return device_info;
    }

    public String getCreateTime() {
        return create_time;
    }
}
