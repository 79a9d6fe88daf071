package updateApk;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvenix.xxaxx.R;

/**
 * 版本更新弹框，强制更新时没有取消按钮且不能关闭
 */
public class UpdateDialog extends Dialog {

    public interface OnNormalDialogClickListener {
        void onPositive(String url);

        void onNegative();
    }

    private final Button positive;
    private final ProgressBar progress;
    private OnNormalDialogClickListener listener;

    public UpdateDialog(Context context, String title, String version, String des,
                        String positiveName, String negativeName, boolean canCancel) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.update_title)).setText(title);
        ((TextView) findViewById(R.id.update_version)).setText(version);
        ((TextView) findViewById(R.id.update_des)).setText(des);
        progress = findViewById(R.id.update_progress);
        positive = findViewById(R.id.update_positive);
        positive.setText(positiveName);
        positive.setOnClickListener(v -> listener.onPositive(null)); // 下载地址由调用方保存
        Button negative = findViewById(R.id.update_negative);
        negative.setText(negativeName);
        negative.setVisibility(canCancel ? View.VISIBLE : View.GONE);
        negative.setOnClickListener(v -> listener.onNegative());
        setCancelable(canCancel);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(d -> listener.onNegative());
    }

    public void setListener(OnNormalDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * @param count 下载进度 0-100
     */
    public void setProgressCount(String count) {
        progress.setProgress(Integer.parseInt(count));
    }

    public void setPositiveButtonDownloading() {
        progress.setVisibility(View.VISIBLE);
        positive.setText(R.string.dialog_downloading);
        positive.setEnabled(false);
    }

    public void setPositiveButtonDownloadingFinish() {
        positive.setText(R.string.dialog_download_finish);
        positive.setEnabled(true);
    }

    public void setPositiveButtonDownload() {
        positive.setText(R.string.dialog_notify_positive);
        positive.setEnabled(true);
    }
}
