/*
 * Gates startChat behind six runtime permissions. If all are held it calls startChat at once.
 * Otherwise it either passes a request object to the activity's rationale handler or asks the
 * system directly with request code 3. The result callback calls startChat on full grant, and on
 * denial calls multiNeverAsk or multiDenied.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PersonDetailActivityPermissionsDispatcher {
  /**
   * Results with any other request code are ignored in onRequestPermissionsResult.
   */
  private static final int REQUEST_STARTCHAT = 3;

  private static final String[] PERMISSION_STARTCHAT = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS"};

  private PersonDetailActivityPermissionsDispatcher() {
  }

  static void startChatWithPermissionCheck(@NonNull PersonDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCHAT)) {
      target.startChat();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCHAT)) {
        target.showSingleRationale(new PersonDetailActivityStartChatPermissionRequest(target));
      } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull PersonDetailActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTCHAT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startChat();
      } else {
      // After a denial, no rationale being due means the user chose not to be asked again, so
      // multiNeverAsk runs instead of multiDenied.
      if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCHAT)) {
          target.multiNeverAsk();
      } else {
          target.multiDenied();
      }
      }
      break;
      default:
        break;
    }
  }

  private static final class PersonDetailActivityStartChatPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so that a pending request does not keep the activity alive; proceed and cancel
     * do nothing once it has been collected.
     */
    private final WeakReference<PersonDetailActivity> weakTarget;

    private PersonDetailActivityStartChatPermissionRequest(PersonDetailActivity target) {
      this.weakTarget = new WeakReference<PersonDetailActivity>(target);
    }

    @Override
    public void proceed() {
      PersonDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
    }

    @Override
    public void cancel() {
      PersonDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.multiDenied();
    }
  }
}
