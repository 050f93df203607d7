/*
 * An activity with no code of its own; the server list screen opens it for servers three and five.
 */
package com.miratix.free.music.downloader;

import android.support.v7.app.AppCompatActivity;

public class MusicServer2 extends AppCompatActivity {
}
