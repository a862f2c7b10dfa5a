/*
 * Keeps the player's current profile and a history of finished profiles, and persists both by
 * serializing the whole controller to a private app file. The single instance is built lazily
 * through Holder, and its constructor reads the stored copy or, if reading fails, seeds three
 * default scores and writes them back. Callers create or rename the current profile, then
 * saveProfileInHistory moves it into the history and saves. getHistory returns that history
 * ordered by highscore, highest first.
 */
package com.fenleza.games;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DataController implements Serializable {
    private static final long serialVersionUID = 2754139427852170221L;
    public static final String STORAGE = "game_storage";
    public static final String KEY_NAME = "NAME";
    public static final String KEY_LEVEL = "LEVEL";
    public static final String KEY_HIGHSCORE = "HIGHSCORE";


    private DataController() {
        loadDataFromStorage(GameApp.getInstance());
    }

    private PlayerProfile mCurrentProfile;
    private ArrayList<PlayerProfile> mProfilesHistory = new ArrayList<>();


    /**
     * Because this is a non-static inner class, each profile keeps a reference to its enclosing
     * controller, which Java serialization writes along with it.
     */
    public class PlayerProfile implements Serializable {
        private static final long serialVersionUID = -4424486082937076158L;
        private String mName;
        private int mLevel;
        private int mSubLevel;
        private int mHighscore;

        private PlayerProfile() {
        }

        public void setLevel(int level, int subLevel) {
            mLevel = level;
            mSubLevel = subLevel;
        }

        public int getHighscore() {
            return this.mHighscore;
        }

        public void setHighscore(int highscore) {
            this.mHighscore = highscore;
        }

        public int getLevel() {
            return this.mLevel;
        }

        public int getSubLevel() {
            return this.mSubLevel;
        }

        public String getName() {
            return mName;
        }

        private void setName(String name) {
            this.mName = name;
        }
    }


    public static DataController getInstance() {
        return Holder.instance;
    }

    public boolean hasProgress() {
        return mCurrentProfile != null;
    }

    /**
     * Unlike createProfile, this keeps the existing level, sublevel and highscore and only
     * renames, creating a zeroed profile when there is none.
     */
    public void modifyCurrentProfile(String playerName) {
        if (mCurrentProfile == null)
            mCurrentProfile = new PlayerProfile();

        mCurrentProfile.setName(playerName);
    }

    public void createProfile(String playerName) {
        mCurrentProfile = new PlayerProfile();
        mCurrentProfile.setName(playerName);
    }

    /**
     * After this, hasProgress reports false until a new profile is created.
     */
    public void saveProfileInHistory() {

        mProfilesHistory.add(mCurrentProfile);
        mCurrentProfile = null;

        saveDataInStorage();
    }

    public void saveDataInStorage() {
        Context context = GameApp.getInstance();

        ObjectOutput out = null;
        try {
            // MODE_PRIVATE replaces any earlier file, so each save stores the full current state;
            // write failures are swallowed and the caller is not told.
            out = new ObjectOutputStream(new BufferedOutputStream(
                    context.openFileOutput(STORAGE, Context.MODE_PRIVATE)));
            out.writeObject(this);
        } catch (IOException e) {
            // save errors are ignored
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadDataFromStorage(Context context) {
        ObjectInputStream in = null;
        FileInputStream file = null;
        try {
            try {
                file = context.openFileInput(STORAGE);
                in = new ObjectInputStream(file);
                // Fields are copied from the read object into this instance, since the constructor
                // cannot replace itself with the deserialized one.
                DataController temp = (DataController) in.readObject();
                mCurrentProfile = temp.mCurrentProfile;
                mProfilesHistory = temp.mProfilesHistory;
            } catch (ClassNotFoundException e) {
                // instance throw error -> reset
                Holder.instance = null;
            } catch (IOException e) {
                // create high scores
                for (int i = 1; i <= 3; i++) {
                    PlayerProfile profile = new PlayerProfile();
                    profile.setName("Bob");
                    // Each seeded "Bob" entry scores (i + 1) * 900, giving 1800, 2700 and 3600.
                    // This branch runs on any read error, such as no file on first launch, and the
                    // seeded list is then saved.
                    profile.setHighscore(((i + 1) * 900));

                    mProfilesHistory.add(profile);
                }
                saveDataInStorage();

                e.printStackTrace();
            }
        } finally {
            try {
                // Closing the object stream also closes the file stream it wraps; the file is
                // closed directly only when the object stream was never built.
                if (in != null)
                    in.close();
                else if (file != null)
                    file.close();
            } catch (IOException ex) {
            }
        }
    }

    public PlayerProfile getCurrentProfile() {
        return mCurrentProfile;
    }

    public ArrayList<PlayerProfile> getHistory() {
        // Sorting a copy leaves the stored history in insertion order.
        ArrayList<PlayerProfile> copy = new ArrayList<>(mProfilesHistory);
        Collections.sort(copy, new PlayerComparator());

        return copy;
    }

    static private class PlayerComparator implements Comparator<PlayerProfile> {
        @Override
        public int compare(PlayerProfile hs1, PlayerProfile hs2) {
            // Negating the difference sorts in descending order: 3600 against 1800 gives -1800, so
            // 3600 comes first.
            return ((hs1.getHighscore() - hs2.getHighscore()) * (-1));
        }
    }

    // singleton
    private static class Holder {
        public static DataController instance = new DataController();
    }
}
