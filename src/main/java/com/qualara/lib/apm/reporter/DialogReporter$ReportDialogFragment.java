/*
 * Shows an issue's text in a dialog that cannot be cancelled, with client info and a close button.
 * onCreateView runs a fixed sequence. First initBefore reads the "issue" argument, then the layout
 * from getContentViewId is inflated into rootView. Next findView looks up the two text views and
 * setView fills them and wires the close button. Last, afterViewCreated runs as a hook. Each step
 * is a public method, so a subclass can override any of them while keeping that order.
 */
package com.qualara.lib.apm.reporter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.qualara.lib.apm.R$id;
import com.qualara.lib.apm.R$layout;
import com.qualara.lib.apm.util.VersionUtils;

public class DialogReporter$ReportDialogFragment extends DialogFragment {

    public View rootView;

    public String issueContent = "";

    public TextView infoText;
    public TextView contentText;

    /**
     * Returns null until onCreateView has inflated rootView, so findView and setView only work
     * after the inflate.
     */
    public View findViewById(int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    public void afterViewCreated() {
        // 视图创建完成后的扩展点
    }

    public int getContentViewId() {
        return R$layout.apm_dialog_reporter;
    }

    public void findView() {
        infoText = (TextView) findViewById(R$id.tv_info);
        contentText = (TextView) findViewById(R$id.tv_apm_content);
    }


    public void setView() {
        infoText.setText(VersionUtils.getClient());
        contentText.setText(issueContent);

        findViewById(R$id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows dismissal even after the fragment's state has been saved, where plain
                // dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }

    public void initBefore() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the bundle lacks "issue", getString yields null, which replaces the empty
            // default.
            issueContent = bundle.getString("issue");
        }
        // With cancel disabled, back press and outside taps don't close the dialog; only the close
        // button does.
        setCancelable(false);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        initBefore();

        rootView = inflater.inflate(getContentViewId(), container, false);

        findView();
        setView();
        afterViewCreated();
        return rootView;
    }

}
