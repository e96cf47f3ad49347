/*
 * Binds each view field of HostFragment to the view with the matching id in the inflated layout,
 * and sets them all back to null on unbind. Each lookup goes through findRequiredViewAsType, which
 * requires the view to exist and to have the given type. unbind works once: it clears host before
 * clearing the fields, so a second call throws IllegalStateException.
 */
package com.valrira.mccr.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.mccr.R;

public class HostFragment_ViewBinding implements Unbinder {
  private HostFragment host;

  /**
   * The quoted field names are used in the error message if a required view is missing or has the
   * wrong type.
   */
  public HostFragment_ViewBinding(HostFragment host, View source) {
    this.host = host;

    host.ivCustomService = Utils.findRequiredViewAsType(source, R.id.iv_custom_service, "field 'ivCustomService'", ImageView.class);
    host.tvTopbarCustomSetvice = Utils.findRequiredViewAsType(source, R.id.tv_topbar_custom_setvice, "field 'tvTopbarCustomSetvice'", TextView.class);
    host.llTopbarCustomService = Utils.findRequiredViewAsType(source, R.id.ll_topbar_custom_service, "field 'llTopbarCustomService'", LinearLayout.class);
    host.tlTopbar = Utils.findRequiredViewAsType(source, R.id.tl_topbar, "field 'tlTopbar'", RelativeLayout.class);
    host.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    host.banner = Utils.findRequiredViewAsType(source, R.id.cb_fragment_my_index, "field 'banner'", ConvenientBanner.class);
    host.rvRecommendPackage = Utils.findRequiredViewAsType(source, R.id.rv_recommend_package, "field 'rvRecommendPackage'", RecyclerView.class);
    host.rvRecommendCourse = Utils.findRequiredViewAsType(source, R.id.rv_recommend_course, "field 'rvRecommendCourse'", RecyclerView.class);
    host.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", NestedScrollView.class);
    host.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    host.clSnackbar = Utils.findRequiredViewAsType(source, R.id.cl_snackbar, "field 'clSnackbar'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    HostFragment host = this.host;
    // host is the only state, so a null host here means unbind has already run.
    if (host == null) throw new IllegalStateException("Bindings already cleared.");
    this.host = null;

    host.ivCustomService = null;
    host.tvTopbarCustomSetvice = null;
    host.llTopbarCustomService = null;
    host.tlTopbar = null;
    host.canRefreshHeader = null;
    host.banner = null;
    host.rvRecommendPackage = null;
    host.rvRecommendCourse = null;
    host.canContentView = null;
    host.crlRefresh = null;
    host.clSnackbar = null;
  }
}
