/*
 * One object implements three callback interfaces and casts its target to a different type in each
 * entry point. accept switches on kind: the default branch reports an upload error, kind 3 posts
 * an error toast and a loading flag, kind 2 appends a course page and posts a copy, and kind 4
 * shows an empty placeholder with a toast. onPostviewImage passes the latest postview image to the
 * capture stage's current request. onBtOkClick saves a call record, either by updating the current
 * one or by validating the form and inserting a new one.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;
import com.peltavan.android.full.user.proctor.ui.IdCardUploadActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CaptureCallbacks implements ImageUtils.PostviewListener, ComposeDialog.OkClickListener, Consumer2
{
    
    /**
     * Chooses the accept branch, and any value other than 2, 3 or 4 takes the default branch. The
     * other two callbacks ignore it.
     */
    public final int kind;
    /**
     * Each method casts this to the type it expects, so a target of the wrong type fails with
     * ClassCastException.
     */
    public final Object target;
    
    
    public CaptureCallbacks(final Object target, final int kind)
    {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public void accept(final Object o)
    {
        switch ( this.kind )
        {
            default:
                final ImageUploadViewModel imageUploadViewModel = (ImageUploadViewModel) this.target;
                final Application app = imageUploadViewModel.app;
                // The received object is treated as the failure and posted together with the view
                // model's error message.
                ErrorPoster.postError( app, app, (Throwable) o, imageUploadViewModel.errorMessage );
                break;
            case 3:
                final QuestionListViewModel questionListViewModel = (QuestionListViewModel) this.target;
                // The Throwable is turned into message text for the toast, and loadingState is
                // then posted as TRUE.
                questionListViewModel.toastMessage.postValue( ErrorMessages.getMessage( questionListViewModel.app, (Throwable) o ) );
                questionListViewModel.loadingState.postValue( Boolean.TRUE );
                break;
            case 2:
                final VideoListViewModel videoListViewModel = (VideoListViewModel) this.target;
                final VideoCourseResponse response = (VideoCourseResponse) o;
                final ArrayList<VideoCourse> videoList = videoListViewModel.videoList;
                final List<VideoCourse> courses = response.getCourses();
                // A null or empty page adds nothing, but the list is still posted so observers get
                // the current contents.
                if ( courses != null && !courses.isEmpty() )
                {
                    videoList.addAll( courses );
                }
                // A copy is posted, so later pages appended to videoList do not change a list
                // observers already received.
                videoListViewModel.listState.postValue( new ArrayList<VideoCourse>( videoList ) );
                break;
            case 4:
                final IdCardUploadActivity idCardUploadActivity = (IdCardUploadActivity) this.target;
                int defaultValue = IdCardUploadActivity.DEFAULT_VALUE;
                // Kind 4 ignores o. It shows an empty placeholder and a fixed toast.
                idCardUploadActivity.showPlaceholder( "" );
                ToastUtils.show( "\u6709\u6548\u671f\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u586b\u5199" );
                break;
        }
    }
    
    @Override
    public void onPostviewImage( final ImageUtils imageUtils )
    {
        final CaptureStage captureStage = (CaptureStage) this.target;
        try
        {
            final androidx.camera.core.d image = imageUtils.acquireLatestImage();
            if ( image != null )
            {
                // With no request in progress nothing can take the image, so it is closed here
                // instead of being left open.
                if ( captureStage.currentRequest == null )
                {
                    CameraLog.warn( "CaptureNode", "Postview image is closed due to request completed or aborted" );
                    image.close();
                    return;
                }
                final CaptureInput input = captureStage.inputEdge;
                Objects.requireNonNull( input );
                // The image is handed on together with the request it belongs to, and from here
                // the postview edge holds it.
                input.postviewEdge.accept( new PostviewResult( captureStage.currentRequest, image ) );
            }
        }
        catch ( final IllegalStateException ex )
        {
            // Any IllegalStateException inside the try block is logged and not rethrown, so the
            // image is skipped.
            CameraLog.error( "CaptureNode", "Failed to acquire latest image of postview", ex );
        }
    }
    
    @Override
    public void onBtOkClick( final View view )
    {
        final ExpertCallRecordListActivity expertCallRecordListActivity = (ExpertCallRecordListActivity) this.target;
        final EditText contentEdit = expertCallRecordListActivity.contentEdit;
        // Without the content field nothing is saved, but the success message at the end is still
        // shown.
        if ( contentEdit != null )
        {
            // An existing record only gets its manual content replaced, and the update runs as a
            // task through TaskRunner.
            if ( expertCallRecordListActivity.currentRecord != null )
            {
                expertCallRecordListActivity.currentRecord.setManualContent( contentEdit.getText().toString() );
                final ExpertCallRecordManager instance = ExpertCallRecordManager.getInstance();
                final CallRecord2 record = expertCallRecordListActivity.currentRecord;
                if ( record != null )
                {
                    TaskRunner.execute( new CallRecordUpdateTask( instance, record ) );
                }
            }
            else
            {
                final String trim = expertCallRecordListActivity.userIdEdit.getText().toString().trim();
                // Each failed check shows its own message and returns before the record is built
                // and before the success message.
                if ( TextUtils.isEmpty( trim ) || !trim.matches( "\\d+" ) )
                {
                    expertCallRecordListActivity.showMsg( R.string.expert_call_record_add_dialog_user_id_toast );
                    return;
                }
                if ( TextUtils.isEmpty( expertCallRecordListActivity.userNameEdit.getText() ) )
                {
                    expertCallRecordListActivity.showMsg( R.string.expert_call_record_add_dialog_user_name_toast );
                    return;
                }
                if ( TextUtils.isEmpty( expertCallRecordListActivity.timeItem.getTvRightText().getText() ) )
                {
                    expertCallRecordListActivity.showMsg( R.string.expert_call_record_add_dialog_time_toast );
                    return;
                }
                final CallRecord2 record = new CallRecord2();
                // Stored in seconds, so 1,700,000,000,123 ms becomes 1,700,000,000.
                record.setCreatedAt( System.currentTimeMillis() / 1000L );
                record.setExpertId( LoginSession.getInstance().getUserIdInt() );
                record.setExpertName( LoginSession.getInstance().getUserName() );
                // The digit check rules out signs and other characters, but a run of digits too
                // large for a long still makes parseLong throw NumberFormatException.
                record.setUserId( Long.parseLong( trim ) );
                record.setUserName( expertCallRecordListActivity.userNameEdit.getText().toString() );
                record.setRecordType( 2 );
                // recordStartTime is in milliseconds and is reduced to seconds the same way.
                record.setStartTime( expertCallRecordListActivity.recordStartTime / 1000L );
                record.setDateTime( expertCallRecordListActivity.timeItem.getTvRightText().getText().toString() );
                record.setManualContent( expertCallRecordListActivity.contentEdit.getText().toString() );
                ExpertCallRecordManager.getInstance();
                ExpertCallRecordManager.insertRecord( record );
                final LoginSession instance2 = LoginSession.getInstance();
                String s = expertCallRecordListActivity.userIdEdit.getText().toString();
                // Null texts fall back to empty strings before they are stored.
                final String s2 = ( s == null ) ? "" : s;
                final String s3 = expertCallRecordListActivity.userNameEdit.getText().toString();
                if ( s3 == null )
                {
                    s = "";
                }
                else
                {
                    s = s3;
                }
                // The last entered user id and name are kept in the plain preferences under fixed
                // keys. apply writes them without blocking.
                instance2.plainPrefs.edit().putString( "LastCaseRecordUserId", s2 ).putString( "LastCaseRecordUserName", s ).apply();
                expertCallRecordListActivity.getFirstData();
            }
        }
        expertCallRecordListActivity.showMsg( R.string.save_success );
    }
}
