package com.fenleza.games;

import com.jallelix.games.common.Env;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Test helper: a fresh start of the app's singletons, which outlive one test in Robolectric's
 * class loader, as a new process would have them.
 */
public final class Fresh {
    private Fresh() {
    }

    public static void start() {
        try {
            Env.mAplicationContext = RuntimeEnvironment.getApplication();
            set("com.fenleza.games.GameEnv$Holder", "levelInstance", new Level());
            GameEnv.getLevelInstance().resetLevel(true);
            restartDataController();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new DataController, as a restarted app makes it: it reads the stored file. */
    public static void restartDataController() throws ReflectiveOperationException {
        Constructor<DataController> constructor = DataController.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        set("com.fenleza.games.DataController$Holder", "instance", constructor.newInstance());
    }

    private static void set(String holder, String name, Object value) throws ReflectiveOperationException {
        Field field = Class.forName(holder).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
