package unnamed;


import com.peltavan.android.full.user.mine.ui.activity.MyQualificationImageActivity;

public final class QualificationImageCallback implements Consumer {
    public final MyQualificationImageActivity activity;

    public QualificationImageCallback(MyQualificationImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object t) {
        Integer msg = (Integer) t;
        int stable = MyQualificationImageActivity.$stable;
        if (msg != null) {
            int value = msg;
            this.activity.showMsg(value);
        }
    }
}
