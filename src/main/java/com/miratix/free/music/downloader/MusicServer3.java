/*
 * An activity with no code of its own; the server list screen opens it for server one with its
 * extras.
 */
package com.miratix.free.music.downloader;

import android.support.v7.app.AppCompatActivity;

public class MusicServer3 extends AppCompatActivity {
}
