/*
 * Binds the seven view fields of SelectLocationAty by resource id from a root view; the
 * one-argument constructor uses the window's decor view as that root. unbind sets every field back
 * to null and forgets the target, so a second unbind fails.
 */
package cn.ralvotra.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

import com.amap.api.maps.MapView;

public class SelectLocationAty_ViewBinding implements Unbinder {
  private SelectLocationAty target;

  public SelectLocationAty_ViewBinding(SelectLocationAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLocationAty_ViewBinding(SelectLocationAty target, View source) {
    this.target = target;

    // Butter Knife's findRequired helpers throw if the id is missing or the view has another type;
    // the string names the field in that error.
    target.aslUserLocation = Utils.findRequiredViewAsType(source, R.id.asl_user_location, "field 'aslUserLocation'", TextView.class);
    target.aslTitlebar = Utils.findRequiredViewAsType(source, R.id.asl_titlebar, "field 'aslTitlebar'", XAppTitleBar.class);
    target.aslMapview = Utils.findRequiredViewAsType(source, R.id.asl_mapview, "field 'aslMapview'", MapView.class);
    target.aslCenterView = Utils.findRequiredView(source, R.id.asl_center_view, "field 'aslCenterView'");
    target.amsSearchEt = Utils.findRequiredViewAsType(source, R.id.ams_search_et, "field 'amsSearchEt'", EditText.class);
    target.aslRv = Utils.findRequiredViewAsType(source, R.id.asl_rv, "field 'aslRv'", RecyclerView.class);
    target.aslSearchRv = Utils.findRequiredViewAsType(source, R.id.asl_search_rv, "field 'aslSearchRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectLocationAty target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aslUserLocation = null;
    target.aslTitlebar = null;
    target.aslMapview = null;
    target.aslCenterView = null;
    target.amsSearchEt = null;
    target.aslRv = null;
    target.aslSearchRv = null;
  }
}
