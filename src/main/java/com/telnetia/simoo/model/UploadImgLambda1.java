/*
 * Progress listener for ModelImpl.UploadImg.upload(): each progress event from the Android
 * networking library is forwarded, with the UploadImg instance, the file path and the progress
 * callback captured at creation, to _lambda$upload$0.
 */
package com.telnetia.simoo.model;

import com.androidnetworking.interfaces.UploadProgressListener;
import com.telnetia.simoo.common.action.Action1;

// Upload progress listener of ModelImpl.UploadImg.upload()
final class UploadImgLambda1 implements UploadProgressListener {
  private final ModelImpl.UploadImg uploadImg;
  /**
   * Captured so each progress report can be tied to the file being uploaded.
   */
  private final String path;
  private final Action1 progressCallback;

  private UploadImgLambda1(ModelImpl.UploadImg uploadImg, String path, Action1 progressCallback) {
    this.uploadImg = uploadImg;
    this.path = path;
    this.progressCallback = progressCallback;
  }

  public static UploadProgressListener lambdaFactory$(ModelImpl.UploadImg uploadImg, String path,
      Action1 progressCallback) {
    return new UploadImgLambda1(uploadImg, path, progressCallback);
  }

  @Override
  public void onProgress(long p1, long p2) {
    // The library reports bytes uploaded so far and total bytes, passed on unchanged as p1 and p2.
    ModelImpl.UploadImg._lambda$upload$0(uploadImg, path, progressCallback, p1, p2);
  }
}
