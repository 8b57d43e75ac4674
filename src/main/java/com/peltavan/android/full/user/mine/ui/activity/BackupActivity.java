/*
 * Runs a backup-and-restore screen for either chat messages or case records, chosen by an intent
 * extra. It has two parts: a cloud backup list driven by BackupViewModel, whose LiveData streams
 * are observed here, and a local auto-backup section whose state lives in LocalBackupManager
 * preferences keyed by scope and user tag. initView finds the views and wires the listeners and
 * observers, then calls viewModel.load(). Local backup and import work runs on the io scheduler
 * through RxJava Flowables, and each subscription goes into one CompositeDisposable that onDestroy
 * clears. Results from pickers and the permission prompt return through onActivityResult and
 * onRequestPermissionsResult, which dispatch on the request codes below.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ChooseFileClickListener;
import unnamed.BackupItem;
import unnamed.LoginSession;
import unnamed.BackupPasswordClickListener;
import unnamed.ConfirmedBackupCallback;
import unnamed.ClickHandler8;
import unnamed.CallbackAdapter;
import unnamed.ClickHandler2;
import unnamed.AutoBackupTask;
import unnamed.ChangeLocationListener;
import unnamed.BackupResultConsumer;
import unnamed.ViewModelConsumer;
import unnamed.BackupPasswordListener;
import unnamed.BackupButtonListener;
import unnamed.BackupViewModel;
import unnamed.ActionBarType;
import unnamed.BackupDeleteListener;
import unnamed.BackupSwitchListener;
import unnamed.BackupRestoreListener;
import unnamed.BackupAdapter;
import unnamed.BackupOrAudienceCallback;
import unnamed.StatusObserver;
import unnamed.ImportBackupTask;
import unnamed.ExecutorHolder;
import unnamed.ActivityCallbackDispatcher;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import androidx.core.app.ActivityCompat;
import unnamed.ItemsObserver;
import unnamed.ActivityCallback5;
import unnamed.ActivityCallback6;
import unnamed.BackupErrorConsumer;
import androidx.core.content.ContextCompat;
import unnamed.LocationSelectListener;
import unnamed.PasswordConfirmListener;
import unnamed.RestartAppClickListener;
import unnamed.LocalBackupManager;
import unnamed.CallbackConsumer;

/**
 * 备份与恢复页面
 *
 * 两种入口：
 * - 聊天消息备份（类型 1）
 * - 个案备份（类型 2）
 */
public class BackupActivity extends BaseActivity {

    public BackupViewModel viewModel;

    // 本地备份
    private final static int REQ_IMPORT = 101;
    /**
     * When a restore file has been picked, onActivityResult opens a single-field password dialog
     * for the chosen file under this code.
     */
    private final static int REQ_RESTORE_FILE = 102;
    /**
     * Under this code, the chosen folder tree gets a persistable grant and is saved as the user's
     * storage URI.
     */
    private final static int REQ_SELECT_DIR = 103;
    /**
     * Used by checkPermissionAndBackup and matched in onRequestPermissionsResult to resume the
     * backup after the grant.
     */
    private final static int REQ_BACKUP_PERM = 104;

    public RecyclerView backupList;
    public TextView emptyView;
    public TextView backupButton;
    public TextView countText;

    public BackupAdapter adapter;
    /**
     * The adapter is built with this same list instance, so it must stay final and be changed in
     * place; onItemChildClick also indexes it by adapter position.
     */
    public final ArrayList<BackupItem> items = new ArrayList<>();
    /**
     * Read from the intent in initView; any value other than 2 is treated as chat, in the title,
     * the label and backupScope.
     */
    public int backupType = 1;       // 1=聊天, 2=个案
    /**
     * The cloud cap: refreshView and showSetPasswordDialog both compare items.size() >= maxCount,
     * so with 3 items and a cap of 3 the cloud backup button is disabled.
     */
    public int maxCount = 3;
    public static final int ZERO_VALUE;

    // 本地备份控件
    public SwitchCompat autoBackupSwitch;
    public TextView locationText, autoLabel, failedText;
    /**
     * Held across the REQ_IMPORT round trip; onActivityResult and onDestroy both take it and set
     * the field to null first, and they delete the file unless it is handed to the import task.
     */
    public File pendingFile;
    public boolean busy;
    /**
     * Goes into the preference keys "localbackup_enabled_<scope>_<user>" and
     * "localbackup_failed_<scope>_<user>", so chat and case settings stay separate.
     */
    public String backupScope = "im";  // "im" 或 "case"
    /**
     * Holds every local backup and import subscription so onDestroy can cancel them all at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    static {
        ZERO_VALUE = 0;
    }

    // ─── 生命周期 ───────────────────────────────────────────

    @Override
    public final void initView() {
        // Defaults to 1 (chat) when the extra is absent.
        backupType = getIntent().getIntExtra("extra_backup_type", 1);

        setContentView(R.layout.activity_backup);
        String title = (backupType == 2) ? "个案备份与恢复" : "聊天消息备份与恢复";
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, title, "", 0);

        backupList = findViewById(R.id.rv_backup_list);
        emptyView = findViewById(R.id.tv_empty);
        backupButton = findViewById(R.id.btn_backup);
        countText = findViewById(R.id.tv_backup_count);

        // RecyclerView 初始化
        backupList.setLayoutManager(new LinearLayoutManager(this));
        ((LinearLayoutManager) backupList.getLayoutManager()).setItemPrefetchEnabled(false);
        // The adapter shares the items list, and refreshView reads the same list for the empty
        // state and the count.
        adapter = new BackupAdapter(R.layout.item_backup, items);
        // Registers the restore and delete buttons as child-click views, which is what
        // onItemChildClick's id checks rely on.
        adapter.addChildClickViewIds(R.id.btn_restore, R.id.btn_delete);
        backupList.setAdapter(adapter);

        // 云端备份卡片按钮点击
        backupButton.setOnClickListener(new BackupButtonListener(this));

        adapter.setOnItemChildClickListener(new ViewModelConsumer(this, 0));

        // ─── 本地备份控件 ───
        Set<String> scopes = LocalBackupManager.SCOPES;
        // Must be set before refreshAutoBackupState runs below, because that method builds its
        // preference keys from backupScope.
        backupScope = (backupType == 2) ? "case" : "im";
        autoLabel = findViewById(R.id.tv_auto_label);
        autoBackupSwitch = findViewById(R.id.switch_auto_backup);
        locationText = findViewById(R.id.tv_location);
        failedText = findViewById(R.id.tv_backup_failed);
        TextView exportBtn = findViewById(R.id.btn_local_export);
        TextView importBtn = findViewById(R.id.btn_local_import);
        TextView locBtn = findViewById(R.id.btn_change_location);

        // autoLabel 动态文本
        autoLabel.setText((backupType == 2) ? "每天自动备份个案到本机" : "每天自动备份聊天消息到本机");

        exportBtn.setOnClickListener(new ClickHandler8(this, 0));
        importBtn.setOnClickListener(new ClickHandler2(this, 0));
        locBtn.setOnClickListener(new ChangeLocationListener(this, 0));

        // Needs autoBackupSwitch, locationText and failedText to be found first; it also
        // reinstalls the switch listener, which the next line sets once more.
        refreshAutoBackupState();

        autoBackupSwitch.setOnCheckedChangeListener(new BackupSwitchListener(this));

        // ─── ViewModel 初始化 ───
        viewModel = new ViewModelProvider(this).get(BackupViewModel.class);
        // Copied into the ViewModel before load() so the request targets the right backup type.
        viewModel.backupType = backupType;
        viewModel.listData.observe(this, new BackupOrAudienceCallback(this, 0));
        viewModel.createState.observe(this, new StatusObserver(this, 0));
        viewModel.audienceState.observe(this, new ActivityCallbackDispatcher(this, 0));
        viewModel.restoreState.observe(this, new ItemsObserver(this, 0));
        viewModel.eventState.observe(this, new ActivityCallback5(this, 0));
        viewModel.deleteState.observe(this, new ActivityCallback6(this, 0));
        // Called last, after every observer is registered.
        viewModel.load();
    }

    // ─── 本地备份辅助方法 ────────────────────────────────

    /**
     * 密码输入回调接口
     */
    public interface PasswordCallback {
        /**
         * Receives the password entered in showPasswordDialog once PasswordConfirmListener accepts
         * it.
         */
        void onPasswordConfirmed(String password);
    }

    /**
     * 当前用户 ID，未登录时为 "0"
     */
    public static String getFileNameTag() {
        // A null or empty user ID gives "0", which onAutoBackupToggled treats as not logged in and
        // which also becomes part of the preference keys.
        String userId = LoginSession.getInstance().getUserId();
        return (userId != null && !userId.isEmpty()) ? userId : "0";
    }

    /**
     * Shows both password fields and passes them, with the callback, to PasswordConfirmListener;
     * the cancel button only dismisses the dialog.
     */
    public final void showPasswordDialog(PasswordCallback callback) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_backup_password, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_title);
        TextView tvHint = dialogView.findViewById(R.id.tv_dialog_hint);
        EditText etPassword = dialogView.findViewById(R.id.et_password);
        EditText etPasswordConfirm = dialogView.findViewById(R.id.et_password_confirm);

        tvTitle.setText("设置备份密码");
        tvHint.setText("密码用于加密备份数据，请牢记。忘记密码将无法恢复。");
        etPasswordConfirm.setVisibility(View.VISIBLE);

        new AlertDialog.Builder(mContext)
                .setView(dialogView)
                .setPositiveButton("确认", new PasswordConfirmListener(this, etPassword, etPasswordConfirm, callback))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Handles a user toggle of the auto-backup switch; refreshAutoBackupState stops programmatic
     * changes from reaching this method.
     */
    public final void onAutoBackupToggled(boolean isChecked) {
        LocalBackupManager mgr = LocalBackupManager.getInstance();
        String userId = getFileNameTag();

        if (!isChecked) {
            mgr.setAutoBackupEnabled(backupScope, userId, false);
            refreshAutoBackupState();
        } else {
            // The stored flag is still false at this point, so the refresh puts the switch back to
            // off; it only shows on once startBackup stores true, which leaves it off if login or
            // the password is missing.
            refreshAutoBackupState();
            if ("0".equals(userId)) {
                showMsg("请先登录");
                return;
            }
            // A null stored password means none has been set yet, so the user sets one first and
            // ConfirmedBackupCallback continues with mgr and userId.
            if (mgr.loadPassword(userId) == null) {
                showPasswordDialog(new ConfirmedBackupCallback(this, mgr, userId));
            } else {
                checkPermissionAndBackup();
            }
        }
    }

    /**
     * 检查存储权限，然后触发备份
     */
    public final void checkPermissionAndBackup() {
        LocalBackupManager mgr = LocalBackupManager.getInstance();
        String userId = getFileNameTag();

        // On API 28 and below, with no chosen folder URI, the default location needs
        // WRITE_EXTERNAL_STORAGE; the method asks for it and returns, and
        // onRequestPermissionsResult calls startBackup on a grant. On newer APIs, or with a folder
        // URI, the backup starts at once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (mgr.getSafUri(userId) == null) {
                if (ContextCompat.checkSelfPermission(mgr.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQ_BACKUP_PERM);
                    return;
                }
            }
        }
        startBackup();
    }

    /**
     * 启动备份（权限已确认后调用）
     */
    public final void startBackup() {
        LocalBackupManager mgr = LocalBackupManager.getInstance();
        String userId = getFileNameTag();
        // The enabled flag is stored before the task runs, so it persists however this run ends.
        mgr.setAutoBackupEnabled(backupScope, userId, true);
        showLoading("正在备份...");
        // AutoBackupTask runs on the io scheduler and its result arrives on the main thread, going
        // to BackupResultConsumer on success and BackupErrorConsumer on error; the disposable lets
        // onDestroy cancel it.
        Flowable single = Flowable.fromCallable(new AutoBackupTask(this, mgr, userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Disposable subscriber = single.subscribe(
                new BackupResultConsumer(this, 0),
                new BackupErrorConsumer(this, 1));
        disposables.add(subscriber);
    }

    public final void refreshAutoBackupState() {
        LocalBackupManager mgr = LocalBackupManager.getInstance();
        String userId = getFileNameTag();

        // Detaching the listener before setChecked keeps this programmatic change from firing
        // onAutoBackupToggled and looping back here.
        autoBackupSwitch.setOnCheckedChangeListener(null);
        autoBackupSwitch.setChecked(mgr.prefs.getBoolean(
                "localbackup_enabled_" + backupScope + "_" + userId, false));
        autoBackupSwitch.setOnCheckedChangeListener(new BackupSwitchListener(this));

        String safUri = mgr.getSafUri(userId);
        String folderName;
        if (safUri == null) {
            folderName = "本机 Documents/蓝湾备份";
        } else {
            try {
                // Shows the part of the tree document ID after the first colon, e.g.
                // "primary:Backup/Chat" gives "Backup/Chat"; with no colon, or a colon as the last
                // character, the whole ID is shown.
                String docId = DocumentsContract.getTreeDocumentId(Uri.parse(safUri));
                int colon = docId.indexOf(':');
                folderName = (colon >= 0 && colon < docId.length() - 1)
                        ? docId.substring(colon + 1) : docId;
            } catch (Exception e) {
                // Any failure to parse the stored URI falls back to a generic folder label rather
                // than failing the refresh.
                folderName = "自选文件夹";
            }
        }
        String locText = "位置：" + folderName;
        long lastTime = mgr.getLastBackupTime(backupScope, userId);
        // A time of zero or less counts as no previous backup, so no "last" part is appended;
        // otherwise the time is formatted as MM-dd HH:mm in the default locale.
        if (lastTime > 0) {
            locText += "  上次：" + new SimpleDateFormat("MM-dd HH:mm",
                    Locale.getDefault()).format(new Date(lastTime));
        }
        locationText.setText(locText);

        // A stored failure message makes the failure line visible; when none is stored, the line
        // is hidden.
        String failed = mgr.prefs.getString("localbackup_failed_" + backupScope + "_" + userId, null);
        if (failed != null) {
            failedText.setText("上次自动备份失败：" + failed);
            failedText.setVisibility(View.VISIBLE);
        } else {
            failedText.setVisibility(View.GONE);
        }
    }

    /**
     * The two items are index 0 (default location) and index 1 (pick another folder), and
     * LocationSelectListener handles the chosen index.
     */
    public static void showLocationDialog(BackupActivity activity) {
        LocalBackupManager mgr = LocalBackupManager.getInstance();
        String userId = getFileNameTag();
        String defaultLabel = "默认位置（本机 Documents/蓝湾备份）";

        new AlertDialog.Builder(activity.mContext)
                .setTitle("备份位置")
                .setItems(new String[]{defaultLabel, "选择其他文件夹…"},
                        new LocationSelectListener(activity, mgr, userId))
                .show();
    }

    /**
     * Only asks for confirmation; ChooseFileClickListener takes over when the user proceeds.
     */
    public static void showRestoreConfirmDialog(BackupActivity activity) {
        new AlertDialog.Builder(activity.mContext)
                .setTitle("恢复确认")
                .setMessage("恢复操作将覆盖当前设备上的本地记录数据，确认继续？")
                .setPositiveButton("选择备份文件", new ChooseFileClickListener(activity))
                .setNegativeButton("取消", null)
                .show();
    }

    // ─── UI 刷新 ────────────────────────────────────────────

    public final void refreshView() {
        // Switches between the list and the empty view, then updates the count text and the
        // button; e.g. 3 items with maxCount 3 gives "已备份 3/3" and a disabled button at alpha 0.5.
        if (items.isEmpty()) {
            backupList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            backupList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        countText.setText("已备份 " + items.size() + "/" + maxCount);

        if (items.size() >= maxCount) {
            backupButton.setEnabled(false);
            backupButton.setAlpha(0.5f);
            backupButton.setText("云端备份已满，请先删除");
        } else {
            backupButton.setEnabled(true);
            backupButton.setAlpha(1.0f);
            backupButton.setText("立即备份到云端");
        }
    }

    // ─── 设置备份密码（带二次确认）────────────────────────

    public static void showSetPasswordDialog(BackupActivity activity) {
        // Repeats refreshView's cap check so a full list is rejected before any dialog opens.
        if (activity.items.size() >= activity.maxCount) {
            activity.showMsg("备份已满，请先删除");
            return;
        }

        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_backup_password, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_title);
        TextView tvHint = dialogView.findViewById(R.id.tv_dialog_hint);
        EditText etPassword = dialogView.findViewById(R.id.et_password);
        EditText etPasswordConfirm = dialogView.findViewById(R.id.et_password_confirm);

        tvTitle.setText("设置备份密码");
        tvHint.setText("密码用于加密备份数据，请牢记。忘记密码将无法恢复。");
        etPasswordConfirm.setVisibility(View.VISIBLE);

        new AlertDialog.Builder(activity.mContext)
                .setView(dialogView)
                .setPositiveButton("确认", new BackupPasswordListener(activity, etPassword, etPasswordConfirm))
                .setNegativeButton("取消", null)
                .show();
    }

    // ─── 恢复 / 删除 ────────────────────────────────────────

    public static void onItemChildClick(BackupActivity activity, View view, int position) {
        // The position must be a valid index into items, or get throws IndexOutOfBoundsException.
        BackupItem item = activity.items.get(position);
        int id = view.getId();
        // Restoring needs only the existing password, so the confirm field is hidden and
        // BackupRestoreListener gets just etPassword and the backup ID.
        if (id == R.id.btn_restore) {
            int backupId = item.getId();
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_backup_password, null);
            TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_title);
            TextView tvHint = dialogView.findViewById(R.id.tv_dialog_hint);
            EditText etPassword = dialogView.findViewById(R.id.et_password);
            EditText etPasswordConfirm = dialogView.findViewById(R.id.et_password_confirm);

            tvTitle.setText("输入备份密码");
            tvHint.setText("请输入创建此备份时设置的密码");
            etPasswordConfirm.setVisibility(View.GONE);

            new AlertDialog.Builder(activity.mContext)
                    .setView(dialogView)
                    .setPositiveButton("确认", new BackupRestoreListener(activity, etPassword, backupId))
                    .setNegativeButton("取消", null)
                    .show();
            // Returns so the delete branch is not checked after a restore click.
            return;
        }
        if (id == R.id.btn_delete) {
            int backupId = item.getId();
            new AlertDialog.Builder(activity.mContext)
                    .setTitle("确认删除")
                    .setMessage("删除后无法恢复，确定删除该备份？")
                    .setPositiveButton("确认删除", new BackupDeleteListener(activity, backupId))
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * Offers a restart through RestartAppClickListener; choosing "later" only dismisses the
     * dialog.
     */
    public final void showRestoreSuccessDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("恢复成功")
                .setMessage("数据已恢复完成，建议重启APP以确保数据正常加载。")
                .setPositiveButton("立即重启", new RestartAppClickListener(this))
                .setNegativeButton("稍后", null)
                .show();
    }

    // ─── 生命周期 ───────────────────────────────────────────

    @Override
    public final void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // The pending file is taken and cleared first so onDestroy cannot delete it again. On a
        // valid result it goes, with the picked URI, to ImportBackupTask on the io scheduler; a
        // cancelled or empty result deletes it.
        if (reqCode == REQ_IMPORT) {
            File file = pendingFile;
            pendingFile = null;
            if (file != null) {
                if (resCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    Flowable single = Flowable.fromCallable(new ImportBackupTask(this, file, uri))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    Disposable subscriber = single.subscribe(new CallbackConsumer(this, 0),
                            new CallbackAdapter(this, 0));
                    disposables.add(subscriber);
                } else {
                    file.delete();
                }
            }
        } else if (reqCode == REQ_SELECT_DIR) {
            // Nothing is saved unless a tree URI actually came back.
            if (resCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
            Uri treeUri = data.getData();
            // Keeps only the read and write grant bits from the returned intent, which is what
            // takePersistableUriPermission accepts.
            int flags = (data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    | (data.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                getContentResolver().takePersistableUriPermission(treeUri, flags);
            } catch (SecurityException e) {
                String log = "takePersistableUriPermission failed: " + e.getMessage();
                ThreadPoolExecutor executor = ExecutorHolder.executor;
                TextUtils.isEmpty(log);
                // The URI is not saved when the grant fails, so the previous location stays in
                // effect.
                showMsg("无法获取该文件夹的长期访问权限，请重试");
                return;
            }
            LocalBackupManager mgr = LocalBackupManager.getInstance();
            String userId = getFileNameTag();
            // The key holds only the user tag and no scope, unlike the enabled and failed keys;
            // the refresh then shows the new folder name.
            mgr.prefs.edit().putString("localbackup_safuri_" + userId, treeUri.toString()).apply();
            refreshAutoBackupState();
        } else if (reqCode == REQ_RESTORE_FILE) {
            // Restore file selected
            if (resCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
            // Restore-file result: nothing happens unless a URI came back; the picked file then
            // goes, with the typed password, to BackupPasswordClickListener.
            Uri backupUri = data.getData();

            // Show password dialog
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_backup_password, null);
            TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_title);
            TextView tvHint = dialogView.findViewById(R.id.tv_dialog_hint);
            EditText etPassword = dialogView.findViewById(R.id.et_password);
            EditText etPasswordConfirm = dialogView.findViewById(R.id.et_password_confirm);

            tvTitle.setText("输入备份密码");
            tvHint.setText("请输入创建此备份时设置的密码");
            etPasswordConfirm.setVisibility(View.GONE);

            new AlertDialog.Builder(mContext)
                    .setView(dialogView)
                    .setPositiveButton("确认", new BackupPasswordClickListener(this, etPassword, backupUri))
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    @Override
    public final void onDestroy() {
        // Clearing disposes every pending backup and import subscription, so their callbacks do
        // not run against a destroyed activity.
        disposables.clear();

        // Deletes a pending import file whose picker result never arrived.
        File file = pendingFile;
        pendingFile = null;
        if (file != null) { file.delete(); }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int rc, String[] perms, int[] results) {
        super.onRequestPermissionsResult(rc, perms, results);
        if (rc == REQ_BACKUP_PERM) {
            // Only one permission was requested, so results[0] decides; an empty results array, as
            // with a cancelled request, counts as denial.
            if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                startBackup();
            } else {
                showMsg("需要存储权限才能备份到本机");
            }
        }
    }
}
