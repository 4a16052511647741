/*
 * Photo picker screen: it lists local image folders, opens one into a three-column grid, and
 * collects photos picked from the grid or taken with the camera into a horizontal strip before
 * handing them to VideoMakerActivity. Folders load once storage access is granted, through
 * onPermissionResult or request code 102; the camera uses code 111 both for its permission and for
 * the capture result. After each change to folders, photos or chosenPhotos, the matching adapter
 * is refreshed. Before moving on, checkAdBeforeNext decides from network state, an intent flag and
 * FbAdTimerManager whether to show an interstitial first, and goToVideoMaker restarts that timer.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sizing.ImageHeight;
import common.callback.ActivityCallback;
import sizing.ads.AdCallback;
import common.util.AppUtils;
import common.util.DataManager;
import lib.util.Dispatcher;
import common.util.DialogHelper;
import common.util.PermissionHelper;

import ads.admob.NativeAdManager;

import app.config.Constants;
import app.video.editor.init.ComponentInitializer;
import media.slideshow.app.event.EventBus;
import app.model.ImageFolder;
import editor.video.base.ui.adapter.ChosenPhotoAdapter;
import editor.video.base.ui.adapter.FolderAdapter;
import editor.video.base.ui.adapter.PhotoAdapter;
import app.ui.listener.ListPhotoAdListener;
import app.ui.listener.ListPhotoNativeAdListener;
import app.ui.widget.GridSpacingDecoration;
import app.util.LocalImageScanner;
import app.util.PermissionRequester;

import app.ads2.AdKeyParameter;
import app.ads2.AdManager;
import app.ads2.AdMobKeys;
import app.ads.timer.FbAdTimerManager;

import com.LorriLor.VideoSlideshow.BaseActivity;
import com.LorriLor.VideoSlideshow.model.LocalImage;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tikevideo.videosmaker.videoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click target for all three adapters and as the touch callback for its own buttons,
 * so every list and button event lands in this class.
 */
public class ListPhotoActivity extends BaseActivity implements FolderAdapter.OnFolderClickListener, PhotoAdapter.OnPhotoClickListener,
    ChosenPhotoAdapter.OnChosenPhotoClickListener, ActivityCallback {

  /**
   * layoutAdDetail and layoutStart are not looked up in initComponents; in this code only
   * ListPhotoActivity_ViewBinding assigns them.
   */
  public LinearLayout layoutPhotoBack, layoutAdDetail, layoutCallCamera, layoutStart;
  public ImageView ivBack, ivPhotograph;
  public TextView tvNumber, tvFolderName, tvStarListPhoto;
  public RelativeLayout layoutContainerPlease, layoutSelectNumber;

  /**
   * Filled by loadFolders from a scan of local images and shown by folderAdapter after refresh.
   */
  public List<ImageFolder> folders = new ArrayList<>();
  /**
   * Holds the images of the folder that is open; openFolder clears it and refills it, and grid
   * positions index into it.
   */
  public List<LocalImage> photos = new ArrayList<>();
  /**
   * Declared as an ArrayList because goToVideoMaker passes it to putParcelableArrayList. Every add
   * path stops at 60 entries, and no membership check is made, so the same image can appear more
   * than once.
   */
  public ArrayList<LocalImage> chosenPhotos = new ArrayList<>();

  public RecyclerView rclFolder, rclPhoto, rclPhotoChoose;
  public LinearLayoutManager folderLayoutManager, photoChooseLayoutManager;
  public GridLayoutManager photoGridLayoutManager;
  public FolderAdapter folderAdapter;
  public PhotoAdapter photoAdapter;
  public ChosenPhotoAdapter chosenAdapter;

  /**
   * Read from the SHOW_FULL_AD_HOUSE extra. While true, checkAdBeforeNext skips the interstitial,
   * and goToVideoMaker resets it to false.
   */
  public boolean showFullAd = false;
  /**
   * Set by openCamera just before the capture starts, then read in onActivityResult to build the
   * new LocalImage.
   */
  public String cameraImagePath;
  /**
   * Computed once when the class loads, from the current time plus a fixed suffix. It tags the
   * native ad requested here so onDestroy can destroy exactly those ads.
   */
  public static final String uniqueTag = System.currentTimeMillis() + "0231";

  /**
   * Static forwarder that lets code outside the class toggle the ad panel of a given activity.
   */
  public static void setAdDetailVisibleFor(ListPhotoActivity act, boolean visible) {
    act.setAdDetailVisible(visible);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_list_photo;
  }

  /**
   * Order matters: the lists are connected to their adapters before requestStoragePermission,
   * because a grant leads to loadFolders, which refreshes folderAdapter.
   */
  @Override
  public void initComponents() {
    // Subscribe to the event target
    EventBus.getInstance().register(this);
    showFullAd = getIntent().getBooleanExtra("SHOW_FULL_AD_HOUSE", false);

    ivBack = findViewById(R.id.imgBack);
    ivPhotograph = findViewById(R.id.iv_Photograph);
    layoutCallCamera = findViewById(R.id.ln_call_camera);
    tvFolderName = findViewById(R.id.tvNameFolder);
    tvNumber = findViewById(R.id.tvNumber);
    layoutContainerPlease = findViewById(R.id.rlContainerPlease);
    layoutSelectNumber = findViewById(R.id.rl_select_number);
    tvStarListPhoto = findViewById(R.id.tv_star_list_photo);
    layoutPhotoBack = findViewById(R.id.ln_list_photo_back);

    //Init Folders
    rclFolder = findViewById(R.id.recyclerFolder);
    folderLayoutManager = new LinearLayoutManager(this);
    folderAdapter = new FolderAdapter(this, folders);
    rclFolder.setLayoutManager(folderLayoutManager);
    rclFolder.setAdapter(folderAdapter);
    folderAdapter.setOnFolderClickListener(this);

    //Init Photo
    rclPhoto = findViewById(R.id.recyclerPhoto);
    // The grid has three columns, and GridSpacingDecoration below also takes 3, so both values
    // must change together.
    photoGridLayoutManager = new GridLayoutManager(this, 3);
    photoAdapter = new PhotoAdapter(this, photos);
    rclPhoto.setLayoutManager(photoGridLayoutManager);
    rclPhoto.setAdapter(photoAdapter);
    GridSpacingDecoration decoration = new GridSpacingDecoration(3, 10, false);
    rclPhoto.addItemDecoration(decoration);
    photoAdapter.setOnPhotoClickListener(this);

    //Init Choose Photo
    rclPhotoChoose = findViewById(R.id.recyclerPhotoChoose);
    // The chosen strip scrolls horizontally; each add path scrolls it to the last index to show
    // the newest photo.
    photoChooseLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    chosenAdapter = new ChosenPhotoAdapter(this, chosenPhotos);
    rclPhotoChoose.setLayoutManager(photoChooseLayoutManager);
    rclPhotoChoose.setAdapter(chosenAdapter);
    chosenAdapter.setOnChosenPhotoClickListener(this);

    // Request storage permission
    requestStoragePermission();

    setSquareSize(ivBack, 44);
    setSquareSize(ivPhotograph, 64);
    loadNativeAd();
    setClickListeners();
  }

  /**
   * Sets the starting state: the folder list is shown, the photo grid is hidden and the
   * chosen-count bar is hidden until a photo is picked.
   */
  @Override
  public void bindListeners() {
    rclFolder.setVisibility(View.VISIBLE);
    rclPhoto.setVisibility(View.GONE);

    layoutContainerPlease.setVisibility(View.GONE);
  }

  /**
   * Base handling runs first; folders are then loaded from the scan.
   */
  @Override
  public void onPermissionResult() {
    super.onPermissionResult();
    loadFolders();
  }

  /**
   * Two-level back: from the photo grid it returns to the folder list, hides the ad panel and
   * restores the title; only from the folder list does the default back action run.
   */
  @Override
  public void onBackPressed() {
    if (rclFolder.getVisibility() == View.VISIBLE) {
      super.onBackPressed();
    } else {
      setAdDetailVisible(false);
      rclFolder.setVisibility(View.VISIBLE);
      rclPhoto.setVisibility(View.GONE);
      tvFolderName.setText(getString(R.string.choose_photo_title));
    }
  }

  /**
   * The native ad is destroyed by its uniqueTag before super.onDestroy.
   */
  @Override
  public void onDestroy() {
    if (folderAdapter != null) {
      folderAdapter.release();
    }

    AdManager.getInstance().destroyAds(uniqueTag);
    super.onDestroy();
  }

  /**
   * Only a successful result for request 111, the camera capture, is handled; the file at
   * cameraImagePath becomes a new chosen photo.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == 111) {
        LocalImage localImage = new LocalImage();
        localImage.setPath(cameraImagePath);
        // When 60 photos are already chosen, the captured image is not added and nothing is shown.
        if(chosenPhotos.size() < 60) {
          chosenPhotos.add(localImage);
          photoChooseLayoutManager.scrollToPosition(chosenPhotos.size() - 1);
          chosenAdapter.refresh();

          if (chosenPhotos.isEmpty()) {
            layoutContainerPlease.setVisibility(View.GONE);
          } else {
            layoutContainerPlease.setVisibility(View.VISIBLE);
            // The count bar shows the new total; for example, a fourth photo formats text_number
            // with 4.
            tvNumber.setText(getString(R.string.text_number, (chosenPhotos.size())));
          }
        }
      }
    }
  }

  /**
   * Handles both request codes: 111 for the camera and 102 for storage.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // An empty permissions array, for example after a cancelled request, leaves nothing to check.
    if (permissions.length == 0) return;

    // The current grant state of the first permission picks the branch; grantResults is then
    // checked per request code.
    if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
      if (requestCode == 111 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        openCamera();
      }
      if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        loadFolders();
      }
    } else {
      // If no rationale should be shown for the denied camera permission, the user is sent to the
      // settings dialog instead.
      if (requestCode == 111 && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
        PermissionHelper.showSettingsDialog(this, false, false);
      }
      // For a denied storage permission, either the settings dialog is shown, or the rationale
      // dialog is shown and asks again with code 102.
      if (requestCode == 102) {
        if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
          PermissionHelper.showSettingsDialog(this, false, true);
        } else {
          PermissionHelper.showRationaleDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 102, true, false);
        }
      }
    }
  }

  /**
   * Receives touches from the three views wired in setClickListeners and dispatches on the view
   * id.
   */
  @Override
  public void onViewTouch(View view, MotionEvent event) {
    switch (view.getId()) {
      case R.id.linear_button_start:
        // At least three photos are needed to continue; with 0 to 2 chosen, a notice dialog is
        // shown instead.
        if (chosenPhotos.size() < 3) {
          showNotifyDialog(getString(R.string.dialog_text_minimum_photo));
        } else {
          checkAdBeforeNext();
        }
        break;
      case R.id.ln_list_photo_back:
        onBackPressed();
        break;
      case R.id.ln_call_camera:
        // Uses request code 111, which onRequestPermissionsResult matches, and passes openCamera
        // as the action to run.
        PermissionRequester.requestCameraPermission(this, 111, this::openCamera);
        break;
    }
  }

  /**
   * Swaps the folder list for the photo grid, titles it with the folder name, and shows the ad
   * panel, which onBackPressed hides again.
   */
  @Override
  public void openFolder(int position) {
    rclPhoto.setVisibility(View.VISIBLE);
    rclFolder.setVisibility(View.GONE);
    tvFolderName.setText(folders.get(position).getFolder());
    photos.clear();
    photos.addAll(folders.get(position).getImages());
    photoAdapter.refresh();
    setAdDetailVisible(true);
  }

  /**
   * position indexes photos, the open folder's images, and the picked LocalImage itself is added
   * to the strip.
   */
  @Override
  public void addChosenPhoto(int position) {
    if(chosenPhotos.size() < 60) {
      chosenPhotos.add(photos.get(position));
      photoChooseLayoutManager.scrollToPosition(chosenPhotos.size() - 1);
      chosenAdapter.refresh();

      if (chosenPhotos.isEmpty()) {
        layoutContainerPlease.setVisibility(View.GONE);
      } else {
        layoutContainerPlease.setVisibility(View.VISIBLE);
        tvNumber.setText(getString(R.string.text_number, (chosenPhotos.size())));
      }
    }
  }

  /**
   * An out-of-range position changes nothing, but the adapter is still refreshed and the count bar
   * updated.
   */
  @Override
  public void removeChosenPhoto(int position) {
    if (position >= 0 && position < chosenPhotos.size()) {
      chosenPhotos.remove(position);
    }
    chosenAdapter.refresh();

    // Removing the last photo hides the count bar; otherwise the bar shows the remaining count.
    if (chosenPhotos.isEmpty()) {
      layoutContainerPlease.setVisibility(View.GONE);
    } else {
      layoutContainerPlease.setVisibility(View.VISIBLE);
      tvNumber.setText(getString(R.string.text_number, (chosenPhotos.size())));
    }
  }

  /**
   * GONE rather than INVISIBLE, so the ad panel's space collapses when it is hidden.
   */
  public final void setAdDetailVisible(boolean visible) {
    layoutAdDetail.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Prepares a new file in app-private storage and asks a camera app to write the photo there.
   */
  public final void openCamera() {
    File folder = new File(getFilesDir(), "Temp");
    AppUtils.makeDirs(folder.getAbsolutePath());
    // The name is image.jpg with the current milliseconds appended, so each capture gets a
    // different file.
    File photo = new File(folder, "image.jpg" + System.currentTimeMillis());
    cameraImagePath = photo.getAbsolutePath();
    AppUtils.makeDirs(Constants.tempDir);
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // The authority string must match the FileProvider declared for the app, or getUriForFile
    // throws.
    Uri uri = FileProvider.getUriForFile(this, "com.tikevideo.videosmaker.videoeditor.provider", photo);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
    // Every activity that can handle the capture intent is granted read and write access to the
    // URI, because the file lives in private storage it cannot reach otherwise.
    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    for (ResolveInfo resolveInfo : resInfoList) {
      String packageName = resolveInfo.activityInfo.packageName;
      grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }
    try {
      startActivityForResult(intent, 111);
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
      DataManager.showToast(R.string.msg_not_open_camera);
    }
  }

  /**
   * A null scan result leaves the folder list as it is; a non-null result is appended and then
   * shown.
   */
  public final void loadFolders() {
    List<ImageFolder> data = LocalImageScanner.loadLocalFolders(this);
    if (data != null) {
      folders.addAll(data);
      folderAdapter.refresh();
    }
  }

  /**
   * Goes straight on when offline, when showFullAd is set, or while the timer runs. The ad is
   * shown only when the timer is not running and has expired; for example, online with showFullAd
   * false and an expired timer shows the interstitial.
   */
  public final void checkAdBeforeNext() {
    if (!AppUtils.isNetworkAvailable(this) || showFullAd) {
      goToVideoMaker();
      return;
    }

    if (FbAdTimerManager.getInstance().isTimerRunning()) {
      goToVideoMaker();
    } else if (FbAdTimerManager.getInstance().isExpired()) {
      showAdThenRun(new ListPhotoAdListener(this));
    } else {
      goToVideoMaker();
    }
  }

  /**
   * When the Facebook interstitial flag is set, a loading dialog is shown for 800 ms, then
   * dismissed before the ad is shown; otherwise the ad is shown at once.
   */
  public final void showAdThenRun(AdCallback listener) {
    if (AdManager.getInstance().isShowInterstitialFacebook()) {
      AlertDialog appDialog = DialogHelper.showLoadingDialog(this);
      Dispatcher.getInstance().postDelayed(() -> {
        DialogHelper.dismissDialog(ListPhotoActivity.this, appDialog);
        AdManager.getInstance().showInterstitialWithCallback(listener);
      }, 800);
    } else {
      AdManager.getInstance().showInterstitialWithCallback(listener);
    }
  }

  /**
   * Stops quietly if the ad parameters or AdMob keys are missing. The ad is requested only with a
   * non-empty native id and a created ad view, and it is placed in layoutAdDetail at the 100dp
   * height.
   */
  public final void loadNativeAd() {
    AdKeyParameter adKeys = AdManager.getInstance().getAdParameter();
    if (adKeys == null) return;

    AdMobKeys adMobKeys = adKeys.getAdMobKeys();
    if (adMobKeys == null) return;
    String nativeId = adMobKeys.getAdvancedId();
    UnifiedNativeAdView adView = ComponentInitializer.createAdView(this);

    if (!AppUtils.isEmpty(nativeId) && adView != null) {
      NativeAdManager.getInstance().requestAppInstall(this, nativeId,
          ImageHeight.HEIGHT_100DP, layoutAdDetail, adView,
          new ListPhotoNativeAdListener(this), null, uniqueTag);
    }
  }

  /**
   * These three views drive onViewTouch; the start button comes from the view binding, not from
   * initComponents.
   */
  public final void setClickListeners() {
    AppUtils.setTouchListener(layoutPhotoBack, this);
    AppUtils.setTouchListener(layoutCallCamera, this);
    AppUtils.setTouchListener(layoutStart, this);
  }

  /**
   * Static entry point that lets code outside the class start the move to VideoMakerActivity.
   */
  public static void startVideoMakerFor(ListPhotoActivity act) {
    act.goToVideoMaker();
  }

  /**
   * Clears showFullAd and restarts the timer, so an immediate second tap on start sees a running
   * timer and skips the ad. The chosen photos travel under the BUNDLE_LIST_CHOSEN_PHOTO key.
   */
  public final void goToVideoMaker() {
    showFullAd = false;
    FbAdTimerManager.getInstance().startTimer();

    Intent intent = new Intent(this, VideoMakerActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("BUNDLE_LIST_CHOSEN_PHOTO", chosenPhotos);
    intent.putExtras(bundle);
    startActivity(intent);
  }
}
