/*
 * Binds ProfileDetail's view fields with Butter Knife and releases them again. The constructor
 * looks up each view by its layout id inside source and stores it, cast to the field's type,
 * straight into the activity's package-visible fields. The quoted field names label the error if a
 * view is missing or of the wrong type. unbind() sets every field back to null and drops the
 * target, so a second unbind throws.
 */
package pro.calralor.androiddev.swappy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileDetail_ViewBinding implements Unbinder {
  private ProfileDetail target;

  @UiThread
  public ProfileDetail_ViewBinding(ProfileDetail target) {
    // With no source given, lookups search the activity's whole window through its decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileDetail_ViewBinding(ProfileDetail target, View source) {
    this.target = target;

    // Ids here must match the @BindView annotations in ProfileDetail; for example rvAge fills
    // horizontal_recycler_view.
    target.ivGoToProfile = Utils.findRequiredViewAsType(source, R.id.ivTitleGoToProfile, "field 'ivGoToProfile'", ImageView.class);
    target.ivGoToUserNearMe = Utils.findRequiredViewAsType(source, R.id.ivTitleGoToUserNearMe, "field 'ivGoToUserNearMe'", ImageView.class);
    target.ivGoToMatchUser = Utils.findRequiredViewAsType(source, R.id.ivTitleGoToMatchUser, "field 'ivGoToMatchUser'", ImageView.class);
    target.ivGoToMsg = Utils.findRequiredViewAsType(source, R.id.ivTitleGoToMsg, "field 'ivGoToMsg'", ImageView.class);
    target.btnGenderMen = Utils.findRequiredViewAsType(source, R.id.btnGenderMen, "field 'btnGenderMen'", Button.class);
    target.btnGenderTgirl = Utils.findRequiredViewAsType(source, R.id.btnGenderTgirl, "field 'btnGenderTgirl'", Button.class);
    target.btnGenderCouple = Utils.findRequiredViewAsType(source, R.id.btnGenderCouple, "field 'btnGenderCouple'", Button.class);
    target.btnLookForMen = Utils.findRequiredViewAsType(source, R.id.btnLookForMen, "field 'btnLookForMen'", Button.class);
    target.btnLookForShemale = Utils.findRequiredViewAsType(source, R.id.btnLookForShemale, "field 'btnLookForShemale'", Button.class);
    target.btnLookForCouple = Utils.findRequiredViewAsType(source, R.id.btnLookForCouple, "field 'btnLookForCouple'", Button.class);
    target.horizontal_recycler_view = Utils.findRequiredViewAsType(source, R.id.rvAge, "field 'horizontal_recycler_view'", RecyclerView.class);
    target.btnSaveProfile = Utils.findRequiredViewAsType(source, R.id.btnSaveProfile, "field 'btnSaveProfile'", Button.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDescProfileDetail, "field 'etDesc'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileDetail target = this.target;
    // The target is cleared on the first unbind, so a repeated call stops here with an exception
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoToProfile = null;
    target.ivGoToUserNearMe = null;
    target.ivGoToMatchUser = null;
    target.ivGoToMsg = null;
    target.btnGenderMen = null;
    target.btnGenderTgirl = null;
    target.btnGenderCouple = null;
    target.btnLookForMen = null;
    target.btnLookForShemale = null;
    target.btnLookForCouple = null;
    target.horizontal_recycler_view = null;
    target.btnSaveProfile = null;
    target.etDesc = null;
    target.tvWordCount = null;
  }
}
