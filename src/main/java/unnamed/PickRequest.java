package unnamed;

/**
 * What the system photo picker is asked for: how many images at most, which media, which tab.
 */
public final class PickRequest {
    public int selectionLimit = Integer.MAX_VALUE;
    public SingleImagePickContract.MediaType visualMediaType = SingleImagePickContract.MediaType.Images.INSTANCE;
    public SingleImagePickContract.InitialTab defaultTab = SingleImagePickContract.InitialTab.INSTANCE;
}
