package unnamed;

import android.view.View;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.main.ui.activity.SplashActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

/**
 * kind 0 forwards the click to InputLayout. Any other kind calls MainActivity.onStartActivity and
 * finishes the listener's outer activity; target must match that type.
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
            case 0:
                InputLayout.b( (InputLayout) this.target, view );
                break;
        }
    }
}
