/*
 * Binds LoginActivity's views and click handlers. The constructor looks up the mobile field, the
 * get-code text and the code field by id, assigns them to the activity, and attaches debouncing
 * click listeners that call getCode, wxLogin and login. The clicked views are kept in fields so
 * unbind can detach their listeners, clear the activity's view fields and then release the base
 * bindings.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseTopActivity_ViewBinding {
    private LoginActivity target;

    private View view2131296688;

    private View view2131296690;

    private View view2131296686;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the window's decor view as the root for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.login_id_mobile, "field 'mEtMobile'", EditText.class);
        // The get-code view is looked up once and serves both as the mTvGetCode field and as a
        // click target.
        view = Utils.findRequiredView(source, R.id.login_id_get_code, "field 'mTvGetCode' and method 'getCode'");
        target.mTvGetCode = Utils.castView(view, R.id.login_id_get_code, "field 'mTvGetCode'", TextView.class);
        view2131296688 = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not
        // start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.login_id_code, "field 'mEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_id_wx, "method 'wxLogin'");
        view2131296690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wxLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_id_confirm, "method 'login'");
        view2131296686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtMobile = null;
        target.mTvGetCode = null;
        target.mEtCode = null;

        // Detaching the listeners stops clicks from reaching an activity whose view fields are now
        // null.
        view2131296688.setOnClickListener(null);
        view2131296688 = null;
        view2131296690.setOnClickListener(null);
        view2131296690 = null;
        view2131296686.setOnClickListener(null);
        view2131296686 = null;

        super.unbind();
    }
}
