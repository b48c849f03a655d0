/*
 * A Runnable holding a file model and a callback; when run, it passes both unchanged to
 * GetFileByInfoTask.dispatchData. Instances come only from the static factory.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.response.FileInfoM;

final class GetFileByInfoLambda1 implements Runnable {
  private final FileInfoM file;
  private final Action1 action;
  
  private GetFileByInfoLambda1(FileInfoM file, Action1 action){
    this.file = file;
    this.action = action;
  }

  public static Runnable create(FileInfoM file, Action1 action) {
    return new GetFileByInfoLambda1(file, action);
  }

  @Override
  public void run() {
   // Runs on whatever thread executes this Runnable.
   GetFileByInfoTask.dispatchData(file, action); 
  }
}
