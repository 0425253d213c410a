/*
 * Holds the scenes, kept in id order, and drives sliding transitions among four scene ids that
 * wrap around. init discards every scene and builds the current one on screen. switchScene changes
 * the id and parks the target scene one screen width to the side, creating it if needed, and
 * offsetAllScenes then slides the scene just left and the new one together. show draws whichever
 * scenes are visible, and all scenes share the Resource built in the constructor.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;

public class Sequencer {
    /**
     * Direction codes for switchScene; offsetAllScenes uses the stored code to find the scene
     * being left.
     */
    public static final int SHOW_LAST_SCENE = 2;
    public static final int SHOW_NEXT_SCENE = 1;
    private Context context;
    private int currentSceneId;
    private int direction;
    private int width;
    private int height;
    private Resource resource;
    private ArrayList scenes = new ArrayList();

    public Sequencer(Context context) {
        this.context = context;
        this.resource = new Resource(this.context);
        this.currentSceneId = 0;
    }

    public Scene getCurrentScene() {
        return findScene(this.currentSceneId);
    }

    public Resource getResource() {
        return this.resource;
    }

    public void setSceneId(int id) {
        this.currentSceneId = id;
    }

    /**
     * Keeps the list sorted by inserting before the first scene whose id is equal or larger; for
     * example, adding id 2 to [0, 3] gives [0, 2, 3].
     */
    public void addScene(Scene scene) {
        int size = this.scenes.size();
        for (int i = 0; i < size; i++) {
            Scene tmpScene = (Scene) this.scenes.get(i);
            if (tmpScene.getSceneId() >= scene.getSceneId()) {
                this.scenes.add(i, scene);
                return;
            }
        }
        this.scenes.add(scene);
    }

    public void init(int screenWidth, int screenHeight) {
        this.width = screenWidth;
        this.height = screenHeight;
        this.scenes.clear();
        Scene scene = new Scene(this.context, this.resource, this.currentSceneId);
        scene.setVisible(true);
        scene.init(this.width, this.height);
        addScene(scene);
    }

    /**
     * Forward wraps id 3 to 0 and places the scene at x = +width; backward wraps 0 to 3 and places
     * it at x = -width. For example, an existing scene at curX -480 with width 480 is moved by 480
     * + 480, to 480.
     */
    public void switchScene(int direction) {
        this.direction = direction;
        if (direction == 1) {
            this.currentSceneId = (this.currentSceneId + 1) % 4;
            Scene scene = findScene(this.currentSceneId);
            if (scene == null) {
                scene = new Scene(this.context, this.resource, this.currentSceneId);
                scene.init(this.width, this.height);
                scene.offsetScene(this.width);
                addScene(scene);
            } else if (scene.getCurX() != this.width) {
                scene.offsetScene(Math.abs(scene.getCurX()) + this.width);
            }
            scene.setVisible(true);
            return;
        }
        if (direction == 2) {
            this.currentSceneId = ((this.currentSceneId - 1) + 4) % 4;
            Scene scene2 = findScene(this.currentSceneId);
            if (scene2 == null) {
                scene2 = new Scene(this.context, this.resource, this.currentSceneId);
                scene2.init(this.width, this.height);
                scene2.offsetScene(-this.width);
                addScene(scene2);
            } else if (scene2.getCurX() != (-this.width)) {
                scene2.offsetScene(-(Math.abs(scene2.getCurX()) + this.width));
            }
            scene2.setVisible(true);
        }
    }

    public void offsetAllScenes(float offsetX) {
        Scene lastScene = null;
        // The scene just left lies opposite the direction of travel: id + 1 after going back and
        // id - 1 after going forward, both wrapped mod 4.
        if (this.direction == 2) {
            lastScene = findScene((this.currentSceneId + 1) % 4);
        } else if (this.direction == 1) {
            lastScene = findScene(((this.currentSceneId - 1) + 4) % 4);
        }
        if (lastScene != null) {
            lastScene.offsetScene(offsetX);
        }
        Scene currentScene = getCurrentScene();
        if (currentScene != null) {
            currentScene.offsetScene(offsetX);
        }
    }

    public void notifyScenesAnimation(boolean animating) {
        int size = this.scenes.size();
        for (int i = 0; i < size; i++) {
            Scene scene = (Scene) this.scenes.get(i);
            scene.updateAnimating(animating);
        }
    }

    private Scene findScene(int sceneId) {
        int size = this.scenes.size();
        for (int i = 0; i < size; i++) {
            Scene scene = (Scene) this.scenes.get(i);
            if (sceneId == scene.getSceneId()) {
                return scene;
            }
        }
        return null;
    }

    /**
     * Draws visible scenes in ascending id order, so where two overlap the higher id is painted
     * last.
     */
    public void show(Canvas canvas) {
        int size = this.scenes.size();
        for (int i = 0; i < size; i++) {
            Scene scene = (Scene) this.scenes.get(i);
            if (scene.isVisible()) {
                scene.draw(canvas);
            }
        }
    }

    public void show(Canvas canvas, int id) {
        // Also makes id the current scene.
        this.currentSceneId = id;
        Scene scene = findScene(id);
        if (scene.isVisible()) {
            scene.draw(canvas);
        }
    }
}
