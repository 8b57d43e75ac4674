package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * One class for several callback roles; kind picks the target type in accept, so target must match
 * the kind used.
 */
public final class DelegatingCallback implements io.reactivex.functions.Consumer<Object>, ObjectConsumer, CurveTypes.Curve, FutureFunction, DoubleCurve {
   public final int kind;
   public final Object target;

   public DelegatingCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void accept(Object o) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0: {
            if (target instanceof ProfileUploadViewModel) {
               // ListenerUserInfoEditActivity's nickname was refused: the reason is shown.
               ProfileUploadViewModel profileViewModel = (ProfileUploadViewModel) target;
               profileViewModel.toastLiveData.postValue(profileViewModel.getErrorMessage((Throwable) o));
               return;
            }
            ErrorReportingViewModel viewModel = (ErrorReportingViewModel) target;
            Throwable error = (Throwable) o;
            // Posted, so it may be called from any thread.
            viewModel.errorMessage.postValue(viewModel.describeError(error));
            return;
         }
         default: {
            ResponseViewModel viewModel = (ResponseViewModel) target;
            ApiResult result = (ApiResult) o;
            viewModel.responseData.postValue(result.getData());
            return;
         }
      }
   }

   @Override
   public ListenableFuture apply(Object o) {
      return (ListenableFuture) ((FutureFactory) target).invoke(o);
   }

   @Override
   public double transform(double value) {
      // The white point is read but not used by the transfer.
      TransferParameters parameters = (TransferParameters) this.target;
      float[] whitePoint = ColorSpaceMath.WHITE_POINT;
      return ColorSpaceMath.applyTransfer(parameters, value);
   }
}
