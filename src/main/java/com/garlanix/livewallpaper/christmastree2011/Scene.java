/*
 * Draws one of four full-screen backgrounds, chosen by sceneId, together with its decorations, and
 * slides them horizontally as one unit. init must come before draw or offsetScene: it stores the
 * screen size, loads the background bitmap and builds the decorations at positions derived from
 * that size. offsetScene moves the background and every decoration by the same delta and
 * recomputes visibility. draw paints the background, then the decorations, then the smoke of scene
 * 2 while it is not animating.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Random;

public class Scene {
    /**
     * Maps scene names to the ids that loadBitmap and populate switch on; for example SCENE1 is id
     * 3, which loads image1 and gets two cane lights.
     */
    public static final int SCENE1 = 3;
    public static final int SCENE2 = 2;
    public static final int SCENE3 = 0;
    public static final int SCENE4 = 1;
    private Bitmap bitmap = null;
    private Context context;
    /**
     * Pixel x of the background's left edge; at 0 the scene exactly fills the screen.
     */
    private float curX = 0;
    /**
     * Holds Decoration objects (Light and CaneLight here), drawn in insertion order and shifted
     * together with the background.
     */
    private ArrayList decorations = new ArrayList();
    private Matrix matrix = new Matrix();
    private float offsetY;
    private Resource resource;
    private int sceneId;
    /**
     * Created only for scene id 2, in createLightsAndSmoke.
     */
    private Smoke smoke = null;
    private boolean visible;
    /**
     * While true, scene 2's smoke is neither drawn nor updated.
     */
    private boolean animating;
    private int width;
    private int height;

    public float getCurX() {
        return this.curX;
    }

    public int getSceneId() {
        return this.sceneId;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Moves only the background and sets visibility; decorations keep their coordinates, unlike in
     * offsetScene. The scene is visible while -width < curX < width; for example, with width 480,
     * curX 479 is visible and 480 is hidden.
     */
    public void setCurX(int curX) {
        this.curX = curX;
        if (this.curX <= (-this.width) || this.curX >= this.width) {
            setVisible(false);
        } else {
            setVisible(true);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Scene(Context context, Resource resource, int sceneId) {
        this.context = context;
        this.resource = resource;
        this.sceneId = sceneId;
        this.curX = 0;
        this.visible = false;
        this.animating = false;
    }

    /**
     * Background drawable by id: 0 gives image3, 1 gives image4, 2 gives image2 and 3 gives
     * image1; offsetY is reset to 0.
     */
    private void loadBitmap() {
        Resources resources = this.context.getResources();
        switch (this.sceneId) {
            case 0:
                this.bitmap = BitmapFactory.decodeResource(resources, R.drawable.image3);
                break;
            case 1:
                this.bitmap = BitmapFactory.decodeResource(resources, R.drawable.image4);
                break;
            case 2:
                this.bitmap = BitmapFactory.decodeResource(resources, R.drawable.image2);
                break;
            case 3:
                this.bitmap = BitmapFactory.decodeResource(resources, R.drawable.image1);
                break;
            default:
                this.bitmap = null;
                break;
        }
        this.bitmap.getHeight();
        this.bitmap.getWidth();
        this.offsetY = 0.0f;
    }

    /**
     * Stretches the bitmap to exactly the screen size, then shifts it by curX; for example, a
     * 960×1600 bitmap on a 480×800 screen is scaled by 0.5 on both axes.
     */
    private void drawBackground(Canvas canvas) {
        int bitmapWidth = this.bitmap.getWidth();
        int bitmapHeight = this.bitmap.getHeight();
        this.matrix.setScale((float) this.width / bitmapWidth, (float) this.height / bitmapHeight);
        this.matrix.postTranslate(this.curX, this.offsetY);
        canvas.drawBitmap(this.bitmap, this.matrix, null);
        this.matrix.reset();
    }

    /**
     * Clears the list first, so repeated init calls do not duplicate decorations; an unknown id
     * leaves the list empty.
     */
    private void populate() {
        this.decorations.clear();
        switch (this.sceneId) {
            case 0:
                createTreeLights();
                return;
            case 1:
                createRightCaneLight();
                return;
            case 2:
                createLightsAndSmoke();
                return;
            case 3:
                createCaneLights();
                return;
            default:
                return;
        }
    }

    /**
     * Places two cane lights 30 pixels inside the scene's left and right edges; the flag is false
     * for the left one and true for the right one.
     */
    private void createCaneLights() {
        CaneLight caneLight = new CaneLight(this.context, this.resource, false);
        float x = this.curX + 30.0f;
        Bitmap bitmap = caneLight.getBitmap();
        // Puts the image bottom 5 pixels below the screen bottom: for example, 800 - 120 + 5 = 685
        // for a 120-pixel-high image. The second light reuses this y.
        float y = (this.height - bitmap.getHeight()) + 5.0f;
        caneLight.setPosition(x, y);
        this.decorations.add(caneLight);
        CaneLight caneLight2 = new CaneLight(this.context, this.resource, true);
        float x2 = (this.curX + this.width) - 30.0f;
        caneLight2.setPosition(x2, y);
        this.decorations.add(caneLight2);
    }

    private void createLightsAndSmoke() {
        float[][] fArr = {new float[]{0.473f, 0.4688f}, new float[]{0.473f, 0.4875f}, new float[]{0.4376f, 0.526f}, new float[]{0.4792f, 0.5313f}, new float[]{0.5105f, 0.5376f}, new float[]{0.4792f, 0.555f}};
        Random random = new Random(System.currentTimeMillis());
        for (int i = 0; i < fArr.length; i++) {
            Light light = new Light(this.context, 2, this.resource);
            // Each pair is (x, y) as fractions of the screen size. Unlike the cane lights, x
            // ignores curX, which holds because init runs while curX is still 0 and later moves go
            // through offsetScene.
            light.setPosition(fArr[i][0] * this.width, this.height * fArr[i][1] + (this.offsetY / 2.0f));
            light.setMultiple((float) Math.random());
            // Change rate is 30 to 39, drawn from a generator seeded with the current time.
            light.setChangeRate(random.nextInt(10) + 30);
            this.decorations.add(light);
        }
        float[] fArr2 = {0.2667f, 0.5188f};
        // The smoke is not added to decorations, so offsetScene never moves it.
        this.smoke = new Smoke(this.context, Resource.mSnow);
        this.smoke.setPosition(fArr2[0] * this.width, fArr2[1] * this.height + (this.offsetY / 2.0f));
    }

    private void createTreeLights() {
        // Builds twelve lights of type 0 with change rate 5 to 9, then two groups of eight lights
        // of type 1 with change rate 25 to 29.
        float[][] fArr = {new float[]{0.257f, 0.248f}, new float[]{0.253f, 0.303f}, new float[]{0.336f, 0.355f}, new float[]{0.188f, 0.476f}, new float[]{0.269f, 0.509f}, new float[]{0.413f, 0.499f}, new float[]{0.13f, 0.578f}, new float[]{0.405f, 0.607f}, new float[]{0.186f, 0.425f}, new float[]{0.353f, 0.425f}, new float[]{0.261f, 0.599f}, new float[]{0.465f, 0.577f}};
        Random random = new Random(System.currentTimeMillis());
        for (int i = 0; i < fArr.length; i++) {
            Light light = new Light(this.context, 0, this.resource);
            light.setPosition(fArr[i][0] * this.width, this.height * fArr[i][1] + (this.offsetY / 2.0f));
            light.setMultiple((float) Math.random());
            light.setChangeRate(random.nextInt(5) + 5);
            this.decorations.add(light);
        }
        float[][] fArr2 = {new float[]{0.0563f, 0.425f}, new float[]{0.0584f, 0.4463f}, new float[]{0.0188f, 0.5163f}, new float[]{0.0771f, 0.55f}, new float[]{0.1209f, 0.5263f}, new float[]{0.0209f, 0.5413f}, new float[]{0.1292f, 0.4813f}, new float[]{0.0584f, 0.4788f}};
        for (int i2 = 0; i2 < fArr2.length; i2++) {
            Light light2 = new Light(this.context, 1, this.resource);
            light2.setPosition(fArr2[i2][0] * this.width, this.height * fArr2[i2][1] + (this.offsetY / 2.0f));
            light2.setMultiple((float) Math.random());
            light2.setChangeRate(random.nextInt(5) + 25);
            this.decorations.add(light2);
        }
        float[][] fArr3 = {new float[]{0.623f, 0.4338f}, new float[]{0.6625f, 0.4625f}, new float[]{0.6417f, 0.4963f}, new float[]{0.5813f, 0.5213f}, new float[]{0.6938f, 0.5725f}, new float[]{0.7209f, 0.5888f}, new float[]{0.5563f, 0.5713f}, new float[]{0.6917f, 0.5175f}};
        for (int i3 = 0; i3 < fArr3.length; i3++) {
            Light light3 = new Light(this.context, 1, this.resource);
            light3.setPosition(fArr3[i3][0] * this.width, this.height * fArr3[i3][1] + (this.offsetY / 2.0f));
            light3.setMultiple((float) Math.random());
            light3.setChangeRate(random.nextInt(5) + 25);
            this.decorations.add(light3);
        }
    }

    private void createRightCaneLight() {
        CaneLight caneLight = new CaneLight(this.context, this.resource, true);
        // A single cane light 20 pixels inside the right edge, with its bottom 5 pixels below the
        // screen.
        float x = (this.curX + this.width) - 20.0f;
        Bitmap bitmap = caneLight.getBitmap();
        caneLight.setPosition(x, (this.height - bitmap.getHeight()) + 5.0f);
        this.decorations.add(caneLight);
    }

    public void draw(Canvas canvas) {
        drawBackground(canvas);
        int size = this.decorations.size();
        for (int i = 0; i < size; i++) {
            Decoration decoration = (Decoration) this.decorations.get(i);
            decoration.draw(canvas);
        }
        if (getSceneId() == 2 && !this.animating) {
            this.smoke.draw(canvas);
        }
    }

    /**
     * loadBitmap runs before populate so that offsetY is set when the decoration y values are
     * computed.
     */
    public void init(int screenWidth, int screenHeight) {
        this.width = screenWidth;
        this.height = screenHeight;
        loadBitmap();
        populate();
    }

    /**
     * Uses the same visibility rule as setCurX; for example, with width 480, curX 0 and an offset
     * of -480 gives -480, so the scene is hidden.
     */
    public void offsetScene(float offsetX) {
        this.curX += offsetX;
        int size = this.decorations.size();
        for (int i = 0; i < size; i++) {
            Decoration decoration = (Decoration) this.decorations.get(i);
            decoration.offset(offsetX);
        }
        if (this.curX <= (-this.width) || this.curX >= this.width) {
            setVisible(false);
        } else {
            setVisible(true);
        }
    }

    public void updateAnimating(boolean animating) {
        this.animating = animating;
        // When animation ends on scene 2, the smoke emitter is restarted from scratch.
        if (getSceneId() == 2 && !this.animating) {
            smoke.init();
        }
    }
}
