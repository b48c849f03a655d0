/*
 * A Runnable holding a callback and a file model; when run, it passes both to
 * GetFileByInfoTask.dispatchMessage. Instances come only from the static factory.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.model.response.FileInfoM;

final class GetFileByInfoLambda2 implements Runnable {
  private final Action1 action;
  
  private final FileInfoM file;
  
  private GetFileByInfoLambda2(Action1 action, FileInfoM file){
    this.action = action;
    this.file = file;
  }

  public static Runnable create(Action1 action, FileInfoM file) {
    return new GetFileByInfoLambda2(action, file);
  }

  @Override
  public void run() {
   // Arguments go in callback-then-file order, the reverse of the dispatchData call in
   // GetFileByInfoLambda1.
   GetFileByInfoTask.dispatchMessage(action, file); 
  }
}
