/*
 * Lists every profile in the DataController history as rows showing a name, a high score and an
 * avatar image. A private BaseAdapter holds the history list passed in from onCreate and binds one
 * row per entry.
 */
package com.fenleza.games.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenleza.games.DataController;
import com.fenleza.games.R;
import com.jallelix.games.app.screens.BaseScreen;

import java.util.ArrayList;

public class ScreenHighScore extends BaseScreen {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.highscores_layout);

        final ListView list = (ListView) findViewById(R.id.listHighscores);

        final HighscoreListAdapter listAdapter = new HighscoreListAdapter(this, DataController.getInstance().getHistory());
        list.setAdapter(listAdapter);
    }

    private static class HighscoreListAdapter extends BaseAdapter {

        /**
         * Avatars are chosen by row position, cycling through these five images.
         */
        private static final int[] mAvatars = {
                R.drawable.avatar_01,
                R.drawable.avatar_02,
                R.drawable.avatar_03,
                R.drawable.avatar_04,
                R.drawable.avatar_05
        };
        private LayoutInflater inflater = null;
        private ArrayList<DataController.PlayerProfile> data;

        /**
         * Keeps a reference to the caller's list; the list is not copied.
         */
        public HighscoreListAdapter(final Activity activity, final ArrayList<DataController.PlayerProfile> items) {
            this.data = items;
            inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(final int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // The row position doubles as the id, so an id changes if the list order changes.
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View vi = convertView;
            // Reuses a recycled row when the ListView offers one, and inflates a new row only when
            // convertView is null.
            if (convertView == null) {
                vi = inflater.inflate(R.layout.higscore_list_item, null);
            }

            final TextView highscorePlayerName = (TextView) vi.findViewById(R.id.highscorePlayerName);
            final TextView highscoreReached = (TextView) vi.findViewById(R.id.highscoreReached);
            final ImageView imgView = (ImageView) vi.findViewById(R.id.highscoreAvatarImage);

            final DataController.PlayerProfile playerProfile = data
                    .get(position);

            // A null entry leaves the recycled row's old name and score text in place, though the
            // avatar is still set.
            if (playerProfile != null) {
                highscorePlayerName.setText(playerProfile.getName());
                highscoreReached.setText("" + playerProfile.getHighscore());
            }
            // Example: position 7 gives 7 % 5 = 2, the third avatar; positions 0 and 5 share the
            // first.
            imgView.setBackgroundResource(mAvatars[position % mAvatars.length]);

            return vi;
        }
    }
}
