/*
 * An empty activity; the tests expect it started with a cid extra, sometimes with vid too.
 */
package com.valrira.mccr.activity;

import android.support.v7.app.AppCompatActivity;

public class VideoDetailActivity extends AppCompatActivity {
}
