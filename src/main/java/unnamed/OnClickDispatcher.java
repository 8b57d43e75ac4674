package unnamed;

import android.view.View;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.main.ui.activity.SplashActivity;

/**
 * SplashActivity's start click (kind 1): MainActivity.onStartActivity, then the listener's outer
 * activity finishes. Kind 0 (InputLayout's click), which nothing builds, is in
 * UnreachedDispatchBranches.
 */
public final class OnClickDispatcher implements View.OnClickListener
{
    
    public final int kind;
    public final Object target;
    
    
    public OnClickDispatcher( final Object target, final int kind )
    {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onClick( final View view )
    {
        switch ( this.kind )
        {
            default:
                final SplashActivity.PageListener listener = (SplashActivity.PageListener) this.target;
                MainActivity.onStartActivity();
                listener.outer.finish();
                break;
        }
    }
}
