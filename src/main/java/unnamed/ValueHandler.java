/*
 * Serves as two unrelated functions depending on what target holds: as a Consumer it posts the
 * error message of a ProfileUploadViewModel to its toastLiveData, and as a TransferFunction it
 * evaluates a two-part curve from TransferParams.
 */
package unnamed;

public final class ValueHandler implements io.reactivex.functions.Consumer, TransferFunction {

    public final Object target;

    public ValueHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        // Each method casts target to its own type, so calling the one that does not match the
        // stored object throws ClassCastException.
        ProfileUploadViewModel profileUploadViewModel = (ProfileUploadViewModel) this.target;
        Throwable th = (Throwable) obj;
        profileUploadViewModel.toastLiveData.postValue(profileUploadViewModel.errorMessage(th));
    }

    @Override
    public double transfer(double d) {
        TransferParams params = (TransferParams) this.target;
        double scale = params.scale;
        double offset = params.offset;
        double linearScale = params.linearScale;
        double threshold = params.threshold;
        double powerOffset = params.powerOffset;
        double linearOffset = params.linearOffset;
        double gamma = params.gamma;
        // power segment above the threshold, linear segment below it
        if (d >= threshold) {
            // d equal to threshold takes this branch; with scale 1, offset 0, gamma 2 and
            // powerOffset 0, d = 0.8 gives 0.64, and below the threshold linearScale 0.5 with
            // linearOffset 0 maps 0.2 to 0.1.
            return Math.pow(scale * d + offset, gamma) + powerOffset;
        }
        return linearScale * d + linearOffset;
    }
}
