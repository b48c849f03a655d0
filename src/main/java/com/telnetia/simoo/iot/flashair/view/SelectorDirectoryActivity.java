/*
 * Lets the user browse directories on the card through the Sdcard interface and return a chosen
 * directory path. listDirectory asks sdcard.getDir for a directory's entries and builds one row
 * per entry, using a thumbnail for image files and a directory icon otherwise. It then binds the
 * rows to the list on the UI thread. Tapping an entry that ends in "/" appends it to directoryName
 * and lists again. The navigation bar's right button returns directoryName in the "dir" extra with
 * RESULT_OK.
 */
package com.telnetia.simoo.iot.flashair.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.widget.NavigationBar;
import com.telnetia.simoo.iot.Sdcard;
import com.telnetia.simoo.iot.config.FlashAirSdcard;
import com.telnetia.simoo.iot.opt.FlashAirRequest;
import com.telnetia.simoo.model.ImgM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * Displays a file list from the sdcard via the FlashAir service.
 */

public class SelectorDirectoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The root path is empty, so joined sub paths look like "/DCIM/100X".
     */
    String rootDir = "";
    /**
     * Current path shared by listing, item clicks, onRestart and saveConfig.
     */
    private String directoryName;
    private SimpleAdapter listAdapter;

    /**
     * Card access goes through the Sdcard abstraction, whose getDir delivers results through
     * callbacks.
     */
    Sdcard sdcard = new FlashAirSdcard();
    @ViewInject(R.id.listView1)
    private ListView listView;
    @ViewInject(R.id.currentDir)
    private TextView currentDirText;

    @ViewInject(R.id.navigationBar)
    private NavigationBar navigationBar ;

    @ViewInject(R.id.backDir)
    private ImageView backDir;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_directory;
    }

    @Override
    protected void onCreateFinished() {
        navigationBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveConfig(view);
            }
        });
        listRootDirectory();
    }

    final void saveConfig(View view) {
        // putExtra returns the launching intent itself, so its existing extras travel back
        // alongside "dir".
        setResult(RESULT_OK, getIntent().putExtra("dir", directoryName));
        finish();
    }

    @Override
    protected int onPage() {
        return R.string.selectDirectory;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Relists the current directory whenever the activity restarts, rebuilding the rows from a
        // fresh getDir call.
        listDirectory(directoryName);
    }

    public void listRootDirectory() {
        directoryName = rootDir;
        listDirectory(directoryName);
    }

    @SuppressLint("StaticFieldLeak")
    public void listDirectory(String dir) {

        // Enable back dir button only in sub dirs.
        if (dir.equals(rootDir)) {
            backDir.setEnabled(false);
        } else {
            backDir.setEnabled(true);
        }

        // At the root this shows just "/".
        currentDirText.setText(dir + "/");

        // The first callback receives the list of entry names, and the second ignores whatever it
        // receives.
        sdcard.getDir(dir,
                new Action1() {
                    @Override
                    public void call(Object o) {
                        // The cast fails with a ClassCastException if the callback receives
                        // something other than a List.
                        List<String> strings = (List<String>) o;
                        ArrayList<Map<String, Object>> data = new ArrayList<>();
                        for (int i = 0; i < strings.size(); i++) {
                            // Built from directoryName rather than the dir argument; the two match
                            // because every caller passes directoryName.
                            String url = "http://flashair/thumbnail.cgi?" + directoryName + "/"
                                    + strings.get(i);
                            Map<String, Object> entry = new HashMap<>();
                            Bitmap thumbnail = null;
                            BitmapDrawable drawnIcon = null;
                            // Only .jpg, .jpeg and .png get thumbnails; the whole lowercased URL
                            // is checked, so "IMG.JPG" qualifies.
                            if (url.toLowerCase(Locale.getDefault()).endsWith(".jpg")
                                    || url.toLowerCase(Locale.getDefault()).endsWith(".jpeg")
                                    || url.toLowerCase(Locale.getDefault()).endsWith(".png")) {
                                // Picture, thumbnail
                                thumbnail = FlashAirRequest.getBitmap(url,new Action1() {
                                    @Override
                                    public void call(Object o) {

                                    }
                                });
                                drawnIcon = new BitmapDrawable(getResources(), thumbnail);
                            }
                            // A null bitmap, from a non-image name or a null result from
                            // getBitmap, falls back to the directory icon, so files with other
                            // suffixes also show it.
                            if (thumbnail == null) {
                                // Directory or unknown suffix, show generic icon
                                entry.put("thmb", R.drawable.directory_icon);
                            } else {
                                // Thumbnail
                                entry.put("thmb", drawnIcon);
                            }
                            entry.put("fname", strings.get(i));
                            data.add(entry);
                        }
                        // runOnUiThread makes sure the view updates run on the main thread,
                        // whichever thread delivered the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Maps "thmb" to the icon view and "fname" to the text view of the
                                // platform's activity_list_item row.
                                listAdapter = new SimpleAdapter(SelectorDirectoryActivity.this,
                                        data,
                                        android.R.layout.activity_list_item,
                                        new String[]{"thmb", "fname"},
                                        new int[]{android.R.id.icon, android.R.id.text1});
                                // SimpleAdapter cannot bind a Drawable to an ImageView by itself,
                                // while integer icon ids still use its default binding.
                                listAdapter.setViewBinder(new CustomViewBinder());
                                ColorDrawable divcolor = new ColorDrawable(Color.rgb(17, 19, 58));
                                listView.setDivider(divcolor);
                                listView.setDividerHeight(1);
                                listView.setAdapter(listAdapter);
                                listView.setOnItemClickListener(SelectorDirectoryActivity.this);
                            }
                        });
                    }
                },
                new Action1() {
                    @Override
                    public void call(Object o) {

                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // Items are the row maps built in listDirectory.
        Object item = l.getItemAtPosition(position);
        if (item instanceof Map) {
            Object downloadFile = ((Map) item).get("fname");

            // Enter subdirectory
            if (downloadFile.toString().endsWith("/")) {
                String dirName = downloadFile.toString().substring(0, downloadFile.toString().length() - 1);
                directoryName = directoryName + "/" + dirName;
                listDirectory(directoryName);
            } else if (downloadFile.toString().toLowerCase(Locale.getDefault()).endsWith(".jpg")
                    || downloadFile.toString().toLowerCase(Locale.getDefault()).endsWith(".jpeg")
                    || downloadFile.toString().toLowerCase(Locale.getDefault()).endsWith(".jpe")
                    || downloadFile.toString().toLowerCase(Locale.getDefault()).endsWith(".png")) {

                // Describes the tapped picture by name, current directory and device type "flash".
                ImgM i = new ImgM();
                i.setName(downloadFile.toString());
                i.setDirPath(directoryName);
                i.setDeviceType("flash");

                ArrayList<ImgM> list = new ArrayList<>();
                list.add(i);
            }

        }
    }

    class CustomViewBinder implements SimpleAdapter.ViewBinder {
        @Override
        public boolean setViewValue(View view, Object obj, String text) {
            // Returning false lets SimpleAdapter bind the value itself, as it does for the integer
            // directory icon and the file name text.
            if ((view instanceof ImageView) & (obj instanceof Drawable)) {
                ImageView imageView = (ImageView) view;
                // The cast holds because the only Drawable values stored under "thmb" are
                // BitmapDrawable instances.
                BitmapDrawable thumbnail = (BitmapDrawable) obj;
                imageView.setImageDrawable(thumbnail);
                return true;
            }
            return false;
        }
    }
}
