/*
 * Drives the buttons of the ezShare MainActivity against the card from EzShareTest, in the order
 * folders, files, download and all files. After each click it waits on what the screen holds, then
 * checks the request lines the card logged. Four shots are put in one folder, so the screen should
 * find one folder and four files.
 */
package com.telnetia.simoo;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.telnetia.simoo.ezshare.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.Color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J32: the ezShare screen's buttons against the card: folders, files, download, all files. */
public class EzShareMainActivityTest extends EzShareTest {

    @Test
    public void buttonsListFoldersAndFilesAndShowADownloadedPhoto() throws Exception {
        format();
        shoot("100CANON", "IMG_0001.JPG", "2023-05-06 07:00:00", Color.RED);
        shoot("100CANON", "IMG_0002.JPG", "2023-05-06 07:01:00", Color.GREEN);
        shoot("100CANON", "IMG_0003.JPG", "2023-05-06 07:02:00", Color.BLUE);
        // Each shot is one minute later than the one before, so the newest-first order in the file
        // list is certain.
        shoot("100CANON", "IMG_0004.JPG", "2023-05-06 07:03:00", Color.YELLOW);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView img = screen.findViewById(com.telnetia.R.id.img);

        screen.findViewById(com.telnetia.R.id.gotoBtn_folders).performClick();
        waitFor(() -> folders(screen));
        screen.findViewById(com.telnetia.R.id.gotoBtn_files).performClick();
        // ezfiles stays null until the file list has arrived.
        waitFor(() -> screen.ezfiles != null);
        assertEquals(4, screen.ezfiles.size());
        // The file list is requested for the single folder the card holds.
        assertTrue(card.requests.stream().anyMatch(r -> r.contains("command=GetFiles&folderDir=100CANON")));

        // the fourth file listed (newest first) is the oldest shot
        screen.findViewById(com.telnetia.R.id.gotoBtn_down).performClick();
        waitFor(() -> img.getDrawable() instanceof BitmapDrawable);
        assertTrue(card.requests.contains("GET /dcim/100CANON/IMG_0001.JPG"));
        // 320 is the width shoot draws, so the downloaded bitmap is decoded at full size.
        assertEquals(320, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());

        screen.findViewById(com.telnetia.R.id.gotoBtn_allfiles).performClick();
        waitFor(() -> card.requests.stream().anyMatch(r -> r.contains("command=Getallfiles")));
        // The all-files request carries fileType=0 and ctime=0 as query values.
        assertTrue(card.requests.stream().anyMatch(r -> r.contains("command=Getallfiles&fileType=0&ctime=0")));
    }

    private static boolean folders(MainActivity screen) {
        // ezfolders is private and read by reflection. It must hold exactly one entry, because
        // every shot went into 100CANON.
        java.util.List<?> f = org.robolectric.util.ReflectionHelpers.getField(screen, "ezfolders");
        return f != null && f.size() == 1;
    }
}
