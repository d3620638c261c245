/*
 * Shows the about layout under a title bar and reports itself as full screen to the base class.
 * start uses single-top and clear-top, so an existing instance is brought forward and the
 * activities above it are cleared, instead of stacking a new copy.
 */
package towin.pad.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.sync.SyncActivity;

import app.ui.binding.ActivityAboutBinding;

import towin.pad.app30phone.R;

public class AboutActivity extends SyncActivity {
    public static void start(SyncActivity context)
    {
        Intent intent=new Intent(context,AboutActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    public ActivityAboutBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityAboutBinding.inflate(getLayoutInflater());
        LinearLayout parent=binding.getRoot();
        setContentView(parent);
        setupTitleBar(parent,getString(R.string.tw_sdk_my_lab4));
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
