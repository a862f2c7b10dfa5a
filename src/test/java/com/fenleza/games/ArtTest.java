/*
 * Checks the game's art as the engine reads it: GSprite parses a sprite's text description from
 * res/raw, and the matching PNG from res/drawable is sampled over the rectangles it gives. The
 * helpers chain: sprite loads a description, part pulls one int[] from a private GSprite list by
 * reflection, region follows a frame's first module index to that module's x, y, width and height,
 * and mean averages the opaque pixels there so distance can compare colours.
 */
package com.fenleza.games;

import static org.junit.Assert.*;

import com.fenleza.games.actors.ItemActor;
import com.jallelix.games.core.GSprite;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

/** The game world's art as the engine reads it: items, font and d-pad tell things apart. */
public class ArtTest {
    /**
     * A relative path, so these tests find the files only when run from the directory that holds
     * src.
     */
    private static final String RES = "src/main/res/";

    private static GSprite sprite(String name) throws Exception {
        try (InputStream in = new FileInputStream(RES + "raw/" + name + ".txt")) {
            return new GSprite(in, null);
        }
    }

    private static int[] part(GSprite sprite, String list, int index) {
        // The list is read by its field name, so renaming mModules, mFrames or mAnims in GSprite
        // breaks these tests at run time, not at compile time.
        return ReflectionHelpers.<ArrayList<int[]>>getField(sprite, list).get(index);
    }

    /** The texture region of a frame's (only) module. */
    private static int[] region(GSprite sprite, int frame) {
        return part(sprite, "mModules", part(sprite, "mFrames", frame)[0]);
    }

    /** Mean colour of the region's opaque pixels, and their count. */
    private static float[] mean(BufferedImage image, int[] r) {
        float[] sum = new float[4];
        for (int y = r[1]; y < r[1] + r[3]; y++) {
            for (int x = r[0]; x < r[0] + r[2]; x++) {
                int argb = image.getRGB(x, y);
                // Pixels with alpha below 128 are skipped, so transparent borders don't drag the
                // mean towards black.
                if (argb >>> 24 < 128) continue;
                // Shifts of 16, 8 and 0 pick red, green and blue; 0xFF336699 adds 51, 102 and 153.
                for (int c = 0; c < 3; c++) sum[c] += (argb >> (16 - 8 * c)) & 255;
                sum[3]++;
            }
        }
        // Dividing by at least 1 keeps an all-transparent region at mean 0, 0, 0 with count 0,
        // which the font test expects of the space.
        for (int c = 0; c < 3; c++) sum[c] /= Math.max(1, sum[3]);
        return sum;
    }

    private static float distance(float[] a, float[] b) {
        return (float) Math.sqrt(Math.pow(a[0] - b[0], 2) + Math.pow(a[1] - b[1], 2) + Math.pow(a[2] - b[2], 2));
    }

    @Test
    public void eachItemTypeHasItsOwnColourAndTheHudIconsAreTheLifeAndTheWeapon() throws Exception {
        GSprite items = sprite("items");
        BufferedImage image = ImageIO.read(new File(RES + "drawable/items.png"));
        List<float[]> colours = new ArrayList<>();
        for (int type = 0; type <= ItemActor.ITEM_EGGPLANT; type++) {
            // Each type's first animation frame must have more than 40 opaque pixels and lie more
            // than 30 from every earlier type's colour.
            float[] colour = mean(image, region(items, part(items, "mAnims", type)[0]));
            assertTrue(colour[3] > 40);
            for (float[] other : colours) assertTrue("type " + type, distance(colour, other) > 30);
            colours.add(colour);
        }
        // assertSame compares array identity, so the animation frame and frame 25 (14 for the
        // weapon) must use the very same module.
        assertSame(region(items, part(items, "mAnims", ItemActor.ITEM_LIFE)[0]), region(items, 25));
        assertSame(region(items, part(items, "mAnims", ItemActor.ITEM_WEAPON)[0]), region(items, 14));
    }

    @Test
    public void everyCharacterOfTheFontHasItsOwnGlyph() throws Exception {
        GSprite font = sprite("font_gameplay");
        BufferedImage image = ImageIO.read(new File(RES + "drawable/font_gameplay.png"));
        assertEquals(0, mean(image, region(font, 0))[3], 0);
        Set<String> glyphs = new HashSet<>();
        for (char c = '!'; c <= '~'; c++) {
            // '!' through '~' map to frames 1 to 94; each glyph must be 10x12, and its raw pixels
            // must differ from every other glyph's.
            int[] r = region(font, c - 32);
            assertTrue(r[2] == 10 && r[3] == 12);
            assertTrue(mean(image, r)[3] > 4);
            assertTrue("character " + c, glyphs.add(Arrays.toString(image.getRGB(r[0], r[1], r[2], r[3], null, 0, r[2]))));
        }
    }

    @Test
    public void eachDpadButtonIsPressedInAnotherColour() throws Exception {
        String[][] levels = { { "dpad", "dpad1" }, { "dpad_2", "dpad2" }, { "dpad_3", "dpad3" } };
        for (String[] level : levels) {
            GSprite dpad = sprite(level[0]);
            BufferedImage image = ImageIO.read(new File(RES + "drawable/" + level[1] + ".png"));
            // Frames 0 to 5 form three pairs, each an idle frame followed by its pressed frame,
            // whose means must lie more than 60 apart.
            for (int idle = 0; idle < 6; idle += 2) {
                float[] up = mean(image, region(dpad, idle));
                float[] down = mean(image, region(dpad, idle + 1));
                assertTrue(up[3] > 200 && down[3] > 200);
                assertTrue(level[1] + " frame " + idle, distance(up, down) > 60);
            }
        }
    }
}
