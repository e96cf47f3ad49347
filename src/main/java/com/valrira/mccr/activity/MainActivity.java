/*
 * Hosts two fragment tabs in one container: the home tab is shown and the hot-course tab is added
 * hidden. Switching hides one tab and shows the other rather than replacing it, so both fragments
 * stay alive with their views. The current field records which tab is visible. The badge methods
 * are public so that code outside the activity can show or hide the message badge.
 */
package com.valrira.mccr.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.valrira.mccr.R;
import com.valrira.mccr.fragment.HostFragment;
import com.valrira.mccr.fragment.HotCourseListItemFragment;

public class MainActivity extends AppCompatActivity {
    /**
     * Index 0 is the home tab and index 1 the hot-course tab; the click listeners and showTab rely
     * on this order.
     */
    private final Fragment[] tabs = {new HostFragment(), new HotCourseListItemFragment()};
    private int current;
    private View messageBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // the tabs are made anew below: restoring the old ones would stack them twice
        setContentView(R.layout.activity_main);
        messageBadge = findViewById(R.id.v_message_badge);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, tabs[0])
                .add(R.id.fl_content, tabs[1]).hide(tabs[1]).commit();
        findViewById(R.id.tv_tab_home).setOnClickListener(v -> showTab(0));
        findViewById(R.id.tv_tab_hot).setOnClickListener(v -> showTab(1));
    }

    private void showTab(int index) {
        // A click on the tab already shown does nothing; otherwise one transaction hides the old
        // tab and shows the new one, which calls onHiddenChanged on both.
        if (index != current) {
            getSupportFragmentManager().beginTransaction().hide(tabs[current]).show(tabs[index]).commit();
            current = index;
        }
    }

    public void showMessageBadge() {
        messageBadge.setVisibility(View.VISIBLE);
    }

    public void hideMessageBadge() {
        messageBadge.setVisibility(View.GONE);
    }
}
