/*
 * Draws every screen of the game onto a MIDP Graphics and uses the Nokia DirectGraphics extension
 * for horizontally flipped sprites. render chooses the start scene, the mid scene or the playing
 * view from stage, then calls drawHud. The playing view paints the backdrop, then the static and
 * dynamic object tables of the current levelId, then the hayri figure. It turns world x into
 * screen x by subtracting scrollX. Most sprites come from sheets of equal-width cells: the code
 * narrows the clip to one cell, draws the whole sheet shifted left by frame times the cell width,
 * then restores the full-screen clip. loadLevelImages has to run after levelId is set and before
 * stage 2 is drawn, since it fills the tables and loads the sheets the playing view and the HUD
 * read, while run advances the shared animation counters that time movement and frames.
 */
package seldezo;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelImage {

    /**
     * Sheet of 20-pixel-wide, 31-pixel-tall cells. The figure drawn at hayriX, hayriY is cell 2,
     * reached by drawing the sheet 40 pixels to the left; static types 2, 18 and 23 show cells 0,
     * 1 and 3.
     */
    private Image hayriImage;
    /**
     * Scene art for stages 0 and 1. The start scene shows the 128-pixel-wide area that begins at
     * sheet x 128, and the mid scene shows the area that begins at x 0.
     */
    private Image backgroundImage=null;
    /**
     * Cells of 14 by 12 pixels in the order drawBarrier uses for types 11, 8, 35 and 16. The HUD
     * also draws cell 2 once for each health point.
     */
    private Image obstacleImage;//engeller
    /**
     * Two 27 by 21 cells: cell 0 for static type 17 and cell 1 for type 7.
     */
    private Image tableImage=null;//masa
    /**
     * Two 25 by 13 cells: cell 0 for static type 29 and cell 1 for type 1.
     */
    private Image mirrorImage;//ayna
    /**
     * Drawn whole, without a clip, both for static type 31 and for dynamic type 31 rows.
     */
    private Image bodyguardImage;
    /**
     * Four 14 by 18 cells, chosen by static types 10, 28, 21 and 5 in that order.
     */
    private Image chairImage;//sandalye
    /**
     * Two 20 by 24 cells: dynamic type 33 uses cell 0 and type 32 uses cell 1.
     */
    private Image skateboardImage;//kaykay
    /**
     * Two 17 by 27 cells, for static types 26 and 13.
     */
    private Image peopleImage=null;//insanlar
    /**
     * Set once loadLevelImages has tried to load the level sheets.
     */
    private boolean imagesLoaded=false;
    /**
     * Frame 0 is the standing frame, and frames 1 and 2 alternate while the cat moves.
     * loadBaseImages cuts each frame from one sheet.
     */
    private Image[] catFrames = new Image[3];//kedi yürüme
    /**
     * Cycles from 0 to 4 in run. updateCat maps phases 0-2 to frame 1 and phases 3-4 to frame 2.
     */
    private int walkPhase = 0;
    /**
     * Owner screen. This class reads its screen size for clip resets, game.level for some object
     * rules, and gameLogic energy and health for the HUD.
     */
    GameScreen game=null;
    int screenWidth;
    int screenHeight=0;
    int stage=0;//0 baslangic, 1 ara sahne, 2 oyun
    int levelId=0;
    /**
     * Cycles from 0 to 6 in run, which gives seven values. The checks animTick % 3 == 0 fire only
     * on 0, 3 and 6, and the start scene picks its dot colours from this value.
     */
    int animTick=0;
    /**
     * Both counts are set together with their tables in loadLevelData and bound the draw loops.
     * Until a level is loaded they stay 0, so nothing is read from the null tables.
     */
    int staticCount=0;//sabit engel sayisi
    int dynamicCount=0;//hareketli engel sayisi
    int offsetX=-60;
    /**
     * Screen x beyond which objects are not drawn. The static loop skips such rows, the dynamic
     * loop stops at the first one, and the hayri figure is drawn only while it lies left of this
     * value.
     */
    int viewRight=190;//ekranin sagi
    /**
     * Subtracted from every world x to give a screen x, so a larger value moves the scene left.
     * With scrollX 200, an object at world x 327 is drawn at screen x 127.
     */
    int scrollX=0;//kaydirma miktari
    /**
     * Scratch field shared by renderPlaying and both object loops, each of which overwrites it
     * before use. drawBarrier receives its own value as a parameter of the same name.
     */
    int screenX=0;
    /**
     * In stage 2, hayriX is a world x and is shifted by scrollX. The start and mid scenes draw the
     * figure at these values directly.
     */
    int hayriX=96;
    int hayriY=75;
    /**
     * The figure is drawn only when this value matches the stage being shown. In stage 2 it is
     * also drawn only when hayriLevelId equals levelId.
     */
    int hayriStage=0;
    int hayriLevelId=0;
    /**
     * World position of the cat. updateCat changes catX by 4 pixels on each drawCat call while
     * catMoving is set.
     */
    int catX=30;
    int catY=57;
    int catFrame=0;
    /**
     * catFacingLeft sets the walking direction, mirrors the sprite and chooses the side the red
     * marks appear on. catMoving selects the walking frames, and catAngry adds the marks.
     */
    boolean catFacingLeft;
    boolean catMoving;
    boolean catAngry;
    /**
     * Static type 35 is drawn only while this is set.
     */
    boolean hasHazard;
    boolean paused=false;
    /**
     * This class reads column 1 as the type, 2 as world x, 3 as y, 4 as state and 5 as a counter.
     * drawDynamicObjects writes x, y, state and counter back, so the rows carry live state for the
     * level.
     */
    int[][] dynamicObjects;
    /**
     * Rows of {type, world x, y}, which drawing reads but never changes.
     */
    int[][] staticObjects;
    int[][][] levelLayouts={
        {
            { 0, 1, 64, 40, 78},
            { 1, 2, 85, 62, 72},
            { 2, 1, 25, 42, 46},
            { 3, 2, 10, 90, 100},
        },
        {
            { 4, 1, 65, 16, 73},
            { 5, 1, 83, 25, 93},
            { 6, 1,  5, 24, 15},
            { 7, 2, 90, 94, 100},
            { 8, 2, 15, 85, 95},
        }
    };

    /**
     * Copies the screen size from the owner and loads the scene art, the hayri sheet and the cat
     * frames. The level sheets are loaded later by loadLevelImages.
     */
    public LevelImage(GameScreen game)
    {
        this.game=game;
        screenWidth=game.screenWidth;
        screenHeight=game.screenHeight;
        loadBaseImages();
    }

    /**
     * Draws one frame. A stage outside 0 to 2 draws no scene, and drawHud draws only in stage 2.
     */
    void render(Graphics g,DirectGraphics dg)
    {
        if(stage==0)
        {
           drawStartScene(g);
        }
        else if(stage==1)
        {
            drawMidScene(g, dg);
        }
        else if(stage==2)
        {
            renderPlaying(g, dg);
        }
        // Drawn after the scene so the HUD bar covers the bottom of the playing view.
        drawHud(g);
    }

    /**
     * Paints back to front: backdrop bands, then static objects, then dynamic objects, then the
     * hayri figure on top.
     */
    private void renderPlaying(Graphics g,DirectGraphics dg)
    {
        drawBackdrop(g, dg);
        drawStaticObjects(g, dg);
        drawDynamicObjects(g, dg);

        if(hayriStage==2 && hayriLevelId==levelId)
        {
            // Converted the same way as the obstacles, so the figure scrolls with them.
            screenX=hayriX-scrollX;
            if(screenX<viewRight)
            {
                // Clips to one 20 by 31 cell and shifts the sheet 40 pixels left so only cell 2
                // shows, then restores the full-screen clip for later drawing.
                g.setClip(screenX, hayriY, 20, 31);//x, y, 20, 31
                g.drawImage(hayriImage, screenX-40, hayriY, Graphics.TOP|Graphics.LEFT);//image, x, y, 20
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
            }
        }
    }

    /**
     * Later fills cover earlier ones. The grey top band (y 0-20) is mostly covered by the
     * level-coloured band from y 10 to 60. Then come a black 2-pixel line at 60, a second
     * level-coloured band from 62 to 90, and the grey bottom band that starts at 90.
     */
    private void drawBackdrop(Graphics g,DirectGraphics dg)//cizgiler
    {
        //ust gri cizgi
        g.setColor(83, 83, 83);
        g.fillRect(0, 0, screenWidth, 20);
        //alt gri cizgi
        g.fillRect(0, 90, screenWidth, 24);
        // Only levelId 1 to 7 have colours. For any other value no setColor runs here, so the
        // upper band keeps the grey set above and the lower band keeps the black of the dividing
        // line.
        if(levelId==1)
        {
           g.setColor(255, 216, 203);
        }
        else if(levelId==2)
        {
           g.setColor(231, 215, 242);
        }
        else if(levelId==3)
        {
           g.setColor(152, 183, 211);
        }
        else if(levelId==4)
        {
           g.setColor(255, 233, 165);
        }
        else if(levelId==5)
        {
           g.setColor(169, 195, 138);
        }
        else if(levelId==6)
        {
           g.setColor(227, 240, 213);
        }
        else if(levelId==7)
        {
           g.setColor(229, 190, 226);
        }
        g.fillRect(0, 10, screenWidth, 50);
        //cizgiler
        g.setColor(0, 0, 0);
        g.fillRect(0, 60, screenWidth, 2);
        //en alt cizgi
        if(levelId==1)
        {
           g.setColor(255, 137, 137);
        }
        else if(levelId==2)
        {
           g.setColor(187, 165, 227);
        }
        else if(levelId==3)
        {
           g.setColor(120, 143, 164);
        }
        else if(levelId==4)
        {
           g.setColor(255, 192, 0);
        }
        else if(levelId==5)
        {
           g.setColor(168, 177, 28);
        }
        else if(levelId==6)
        {
           g.setColor(177, 212, 137);
        }
        else if(levelId==7)
        {
           g.setColor(183, 72, 175);
        }
        g.fillRect(0, 62, screenWidth, 28);
    }

    /**
     * Moves the cat one step and then draws the chosen frame at its screen position. Because
     * updateCat runs here, every call both moves and draws the cat.
     */
    void drawCat(Graphics g,DirectGraphics dg)
    {
        updateCat();
        int x = catX - scrollX;
        if (catFacingLeft) {//sola donunce
            dg.drawImage(catFrames[catFrame], x, catY, Graphics.TOP|Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        } else {//saga donunce
            g.drawImage(catFrames[catFrame], x, catY, Graphics.TOP|Graphics.LEFT);
        }
        // The marks flash on animTick values 0, 3 and 6 only. They trail from the edge the cat
        // faces: from x+23 of the 24-pixel sprite when facing right, or from x going left when
        // facing left. Each dash is 3 pixels long and one pixel lower than the one before.
        if (catAngry) {//kedi basina gelen kizgin dumanlar
            g.setColor(255, 0, 0);
            if (animTick % 3 == 0) {
                if (catFacingLeft) {
                    g.drawLine(x, catY + 15, x - 3, catY + 16);
                    g.drawLine(x - 7, catY + 17, x - 10, catY + 18);
                    g.drawLine(x - 14, catY + 19, x - 17, catY + 20);
                } else {
                    g.drawLine(x + 23, catY + 15, x + 26, catY + 16);
                    g.drawLine(x + 30, catY + 17, x + 33, catY + 18);
                    g.drawLine(x + 37, catY + 19, x + 40, catY + 20);
                }
            }
        }
    }

    /**
     * Example: walking left from catX 30 gives 26, 22 and 18 on successive calls. With walkPhase
     * going 0, 1, 2, 3, 4, the frames shown are 1, 1, 1, 2, 2.
     */
    private void updateCat()
    {
        if (catMoving) {
            if (catFacingLeft) {//ve kedi sola donmusse
                catX -= 4;
            } else {
                catX += 4;
            }
            if (walkPhase <= 2) {//kedinin yuruyus animasyonu dongusu
                catFrame = 1;
            } else if (walkPhase > 2) {
                catFrame = 2;
            }
        } else {
            // A stopped cat always shows the standing frame, whatever walkPhase is.
            catFrame = 0;
        }
    }

    /**
     * Walks every static row, converts its x to screen space, and draws it either with primitives
     * (types 6, 9, 14, 19, 15 and 34) or as one cell of a sprite sheet. Types with no branch draw
     * nothing.
     */
    private void drawStaticObjects(Graphics g, DirectGraphics dg) {
        int frame = 0;
        int x;
        int y;
        int ty;
        for (int idx = 0; idx < staticCount; idx++) {
            x = staticObjects[idx][1];
            y = staticObjects[idx][2];
            screenX = x - scrollX;
            // Uses continue rather than break because static rows are not in x order. Level 1
            // lists x 147 before x 94, so a later row may still be on screen.
            if (screenX > viewRight) {
                continue;
            }
            ty = staticObjects[idx][0];
            if (ty == 6) {
                g.setColor(91, 185, 0);
                g.fillRect(screenX, y, 9, 2);
                g.setColor(0, 0, 0);
                g.fillRect(screenX + 3, y, 2, 2);
            } else if (ty == 9) {
                // Type 9 is line art only: a 30-pixel post down from y, a base that widens over
                // three rows at y+30 to y+32, and two short lines spreading up from the top.
                g.setColor(103, 92, 0);
                g.drawLine(screenX, y, screenX, y + 30);
                g.drawLine(screenX - 3, y + 30, screenX + 3, y + 30);
                g.drawLine(screenX - 5, y + 31, screenX + 5, y + 31);
                g.drawLine(screenX - 7, y + 32, screenX + 7, y + 32);
                g.drawLine(screenX, y, screenX - 5, y - 3);
                g.drawLine(screenX, y, screenX + 5, y - 3);
            } else if (ty == 14) {
                // Type 14 fills 17 by 33 pixels: a black outline, a red fill, two 12-pixel light
                // squares, a small mark and a round orange dot near the right edge.
                g.setColor(0, 0, 0);
                g.drawRect(screenX, y, 17, 33);
                g.setColor(187, 25, 24);
                g.fillRect(screenX + 1, y + 1, 16, 32);
                g.setColor(254, 227, 146);
                g.fillRect(screenX + 3, y + 3, 12, 12);
                g.fillRect(screenX + 3, y + 18, 12, 12);
                g.setColor(167, 98, 98);
                g.fillRect(screenX + 7, y + 8, 5, 2);
                g.setColor(245, 141, 6);
                g.fillArc(screenX + 13, y + 15, 4, 4, 0, 360);
            } else if (ty == 19) {
                // Type 19 is a 12 by 20 block with a darker 2-pixel stripe at y+8. Type 15 below
                // repeats this same block.
                g.setColor(175, 99, 0);
                g.fillRect(screenX, y, 12, 8);
                g.setColor(124, 22, 6);
                g.fillRect(screenX, y + 8, 12, 2);
                g.setColor(175, 99, 0);
                g.fillRect(screenX, y + 10, 12, 10);
            } else if (ty == 15)
            {
                // Type 15 draws a rounded top that reaches 7 pixels above y, then three type-19
                // blocks 11 pixels apart. Neighbouring blocks overlap by one pixel, so the row
                // spans 34 pixels.
                g.setColor(121, 128, 139);
                g.fillRoundRect(screenX + 2, y - 7, 28, 10, 8, 8);
                g.setColor(60, 127, 228);
                g.fillRoundRect(screenX + 4, y - 5, 24, 6, 8, 8);
                g.setColor(255, 255, 255);
                g.fillArc(screenX + 14, y - 2, 5, 3, 0, 180);
                for (int j = 0; j < 3; j++) {
                    g.setColor(175, 99, 0);
                    g.fillRect(screenX + j * 11, y, 12, 8);
                    g.setColor(124, 22, 6);
                    g.fillRect(screenX + j * 11, y + 8, 12, 2);
                    g.setColor(175, 99, 0);
                    g.fillRect(screenX + j * 11, y + 10, 12, 10);
                }
            } else if ((ty == 34) && (game.level == 4)) {
                // Type 34 reaches this branch only when game.level is 4. At any other level it
                // falls into the else below, matches nothing there and is not drawn.
                g.setColor(0, 0, 0);
                g.drawRect(screenX, y, 17, 11);
                g.setColor(255, 213, 0);
                g.fillRect(screenX + 1, y + 1, 16, 10);
                g.setColor(0, 0, 0);
                g.drawLine(screenX, y, screenX + 3, y + 3);
                g.drawLine(screenX + 3, y + 3, screenX + 14, y + 3);
                g.drawLine(screenX + 14, y + 3, screenX + 17, y);
                g.fillArc(screenX + 3, y + 5, 5, 4, 0, 360);
                g.fillArc(screenX + 11, y + 5, 5, 4, 0, 360);
            } else {
                // From here on, each branch draws one sprite cell. The clip reset at the end of
                // this else block restores full-screen drawing for every type, including types
                // that match no branch.
                if ((ty == 8) || (ty == 11) || (ty == 16)) {
                    drawBarrier(g, ty, screenX, y);
                } else if ((ty == 35) && hasHazard)
                {
                    // Without hasHazard, a type-35 row matches nothing and is skipped like an
                    // unknown type.
                    drawBarrier(g, ty, screenX, y);
                } else if ((ty == 17) || (ty == 7)) {
                    // Table cell from the type: 17 gives cell 0 and 7 gives cell 1.
                    if (ty == 17) {
                        frame = 0;
                    } else if (ty == 7) {
                        frame = 1;
                    }
                    // Example: type 7 at screen x 100 clips x 100-126 and draws the sheet at 73,
                    // so sheet columns 27 to 53 fill the clip.
                    g.setClip(screenX, y, 27, 21);
                    g.drawImage(tableImage, screenX - frame * 27, y, Graphics.TOP|Graphics.LEFT);
                } else if ((ty == 5) || (ty == 10) || (ty == 21) || (ty == 28)) {
                    //5 nolu sandalye levelId 1 iken yalnizca game.level 2 ise cizilir
                    if ((ty != 5) || (game.level == 2) || (levelId != 1)) {
                        // Chair cell: types 10, 28, 21 and 5 give cells 0 to 3. Example: type 21
                        // at screen x 127 clips x 127-140 and draws the sheet at 99, which shows
                        // sheet columns 28-41.
                        if (ty == 10) {
                            frame = 0;
                        } else if (ty == 28) {
                            frame = 1;
                        } else if (ty == 21) {
                            frame = 2;
                        } else if (ty == 5) {
                            frame = 3;
                        }
                        g.setClip(screenX, y, 14, 18);
                        g.drawImage(chairImage, screenX - frame * 14, y, Graphics.TOP|Graphics.LEFT);
                    }
                } else if ((ty == 26) || (ty == 13)) {
                    // People cell: 26 gives cell 0 and 13 gives cell 1, each 17 by 27.
                    if (ty == 26) {
                        frame = 0;
                    } else if (ty == 13) {
                        frame = 1;
                    }
                    g.setClip(screenX, y, 17, 27);
                    g.drawImage(peopleImage, screenX - frame * 17, y, Graphics.TOP|Graphics.LEFT);
                } else if ((ty == 2) || (ty == 18) || (ty == 23)) {
                    // Cells of the hayri sheet: types 2, 18 and 23 give cells 0, 1 and 3. Cell 2,
                    // which the hayri figure uses, is never chosen here.
                    if (ty == 2) {
                        frame = 0;
                    } else if (ty == 18) {
                        frame = 1;
                    } else if (ty == 23) {
                        frame = 3;
                    }
                    g.setClip(screenX, y, 20, 31);
                    g.drawImage(hayriImage, screenX - frame * 20, y, Graphics.TOP|Graphics.LEFT);
                } else if ((ty == 29) || (ty == 1)) {
                    //29 nolu ayna, level 5 disinda yalnizca y<=60 iken cizilir
                    if ((ty != 29) || (game.level == 5) || (y <= 60)) {
                        // Example: the level 6 row {29, 850, 71} has y 71, so it appears only when
                        // game.level is 5. The level 4 row {29, 175, 28} appears at any
                        // game.level.
                        if (ty == 29) {
                            frame = 0;
                            // These two lines are drawn before the clip narrows, so they can reach
                            // above y and outside the 25 by 13 cell.
                            g.setColor(0, 0, 0);
                            g.drawLine(screenX + 3, y + 8, screenX + 9, y - 2);
                            g.drawLine(screenX + 9, y - 2, screenX + 22, y + 1);
                        } else if (ty == 1) {
                            frame = 1;
                        }
                        g.setClip(screenX, y, 25, 13);
                        g.drawImage(mirrorImage, screenX - frame * 25, y, Graphics.TOP|Graphics.LEFT);
                    }
                } else if (ty == 31) {
                    // Static guards use the whole image at its natural size, with no clip and no
                    // flip.
                    g.drawImage(bodyguardImage, screenX, y, Graphics.TOP|Graphics.LEFT);
                }
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
            }
        }
    }

    /**
     * Maps a barrier type to its 14 by 12 cell in obstacleImage: 11, 8, 35 and 16 give cells 0 to
     * 3, and any other type gives cell 0. It draws the cell through a clip and restores the
     * full-screen clip afterwards.
     */
    private void drawBarrier(Graphics g,int type,int screenX,int y)
    {
        int frame=0;
        if(type==11)
        {
           frame=0;
        }
        else if(type==8)
        {
             frame=1;
        }
        else if(type==35)
        {
             frame=2;
        }
        else if(type==16)
        {
             frame=3;
        }
        g.setClip(screenX, y, 14, 12);
        g.drawImage(obstacleImage, screenX-frame*14, y, Graphics.TOP|Graphics.LEFT);
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
    }

    /**
     * Draws each dynamic row and advances its motion in the same pass, so a row moves only on
     * frames when it is reached. Type 31 rows turn around, types 32 and 33 slide diagonally, and
     * every other type is drawn as a still barrier.
     */
    private void drawDynamicObjects(Graphics g, DirectGraphics dg) {
        int x;
        int y;
        int t;
        for (int i = 0; i < dynamicCount; i++) {
            x = dynamicObjects[i][2];
            y = dynamicObjects[i][3];
            screenX = x - scrollX;
            // Uses break rather than continue because every dynamic table, as loaded, lists rows
            // in rising x. Once one row lies past viewRight the loop stops, and rows further right
            // are neither drawn nor advanced that frame.
            if (screenX > viewRight) {
                break;
            }
            t = dynamicObjects[i][1];
            // The counter in column 5 rises by 2 per drawn frame. When it reaches 50 it resets to
            // 0 and column 4 flips: 2 becomes 4 and any other value becomes 2. A guard therefore
            // turns every 25 drawn frames; for example, {3,31,135,45,1,0} is drawn mirrored for 25
            // frames and then switches to state 2.
            if (t == 31) {
                int state = dynamicObjects[i][4];
                dynamicObjects[i][5] += 2;
                if (dynamicObjects[i][5] >= 50) {
                    dynamicObjects[i][5] = 0;
                    if (state == 2) {
                        dynamicObjects[i][4] = 4;
                    } else {
                        dynamicObjects[i][4] = 2;
                    }
                }
                // Uses the state read before the flip, so a new facing shows from the next frame
                // on. State 2 draws the image as it is, and every other state draws it mirrored.
                if (state == 2) {
                    g.drawImage(bodyguardImage, screenX, y, Graphics.TOP|Graphics.LEFT);
                } else {
                    dg.drawImage(bodyguardImage, screenX, y, Graphics.TOP|Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                }
            } else if ((t == 32) || (t == 33)) {
                // Skateboards move only on animTick 0, 3 and 6, by 2 pixels in x and in y at once.
                if ((animTick % 3) == 0) {
                    // Bounds are checked before moving. At y 50 or less, state becomes 1 (x-2,
                    // y+2); above 62, state becomes 0 (x+2, y-2). From y 60 in state 0 a board
                    // climbs to 50, descends to 64 and climbs again, so y stays within 50 to 64.
                    // Rows that start with state 5 or 10 at y 50 are set to 1 on their first move.
                    if (y <= 50) {
                        dynamicObjects[i][4] = 1;
                    } else if (y > 62) {
                        dynamicObjects[i][4] = 0;
                    }
                    int state = dynamicObjects[i][4];
                    if (state == 0) {
                        dynamicObjects[i][2] += 2;
                        dynamicObjects[i][3] -= 2;
                    } else if (state == 1) {
                        dynamicObjects[i][2] -= 2;
                        dynamicObjects[i][3] += 2;
                    }
                }
                int frame;
                // Type 33 shows cell 0 and type 32 shows cell 1. The clip and the sheet use x and
                // y as read before this frame's move.
                if (t == 33) {
                    frame = 0;
                } else {
                    frame = 1;
                }
                g.setClip(screenX, y, 20, 24);
                g.drawImage(skateboardImage, screenX - frame * 20, y, Graphics.TOP|Graphics.LEFT);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
            } else {
                // Any other type (8 and 11 in the level tables) is drawn in place as a barrier
                // cell and is never moved here.
                drawBarrier(g, t, screenX, y);
            }
        }
    }
    
    /**
     * Start screen: two light-blue fills, the scene art through a 128 by 120 clip that starts at y
     * 8, a dot pattern that changes with animTick, and the hayri figure when hayriStage is 0.
     */
    private void drawStartScene(Graphics g)//BASLANGIC EKRANI
    {
        g.setColor(154, 166, 255);
        g.fillRect(0, 0, screenWidth, 18);
        g.fillRect(12, 60, 108, 68);
        g.setClip(0, 8, 128, 120);
        // Drawing the sheet at x -128 puts its second 128-pixel-wide area under the clip.
        g.drawImage(backgroundImage,-128, 8,Graphics.TOP|Graphics.LEFT);
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        // animTick 0-2 shows four red dots, 3-4 shows three blue dots and 5-6 shows three green
        // dots. Over the seven-value cycle each pattern lasts 3, 2 and 2 ticks.
        if(animTick<=2)
        {
            g.setColor(255, 0, 0);
            g.fillArc(22, 48, 5, 5, 0, 360);
            g.fillArc(28, 35, 5, 5, 0, 360);
            g.fillArc(47, 31, 5, 5, 0, 360);
            g.fillArc(54, 42, 5, 5, 0, 360);
        }
        else if(animTick >2 && animTick <=4)
        {
            g.setColor(3, 75, 243);
            g.fillArc(22, 42, 5, 5, 0, 360);
            g.fillArc(35, 33, 5, 5, 0, 360);
            g.fillArc(52, 34, 5, 5, 0, 360);
        }
        else if(animTick >4)
        {
            g.setColor(45, 148, 52);
            g.fillArc(22, 38, 5, 5, 0, 360);
            g.fillArc(42, 32, 5, 5, 0, 360);
            g.fillArc(54, 38, 5, 5, 0, 360);
        }
        if(hayriStage==0)
        {
            g.setClip(hayriX, hayriY, 20, 31);//x, y, 20, 31
            g.drawImage(hayriImage,hayriX-40,hayriY,Graphics.TOP|Graphics.LEFT);
            g.setClip(0, 0, game.screenWidth, game.screenHeight);
        }
    }

    /**
     * Mid scene: fills the whole screen, shows the top-left 128 by 120 area of the scene art,
     * draws the hayri figure when hayriStage is 1, and adds a dark 8-pixel strip at y 120.
     */
    private void drawMidScene(Graphics g, DirectGraphics dg) 
    {
        g.setColor(228, 200, 226);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setClip(0, 0, 128, 120);
        g.drawImage(backgroundImage,0,0,Graphics.TOP|Graphics.LEFT);
        g.setClip(0,0,game.screenWidth,game.screenHeight);
        if(hayriStage==1)
        {
            g.setClip(hayriX, hayriY, 20, 31);//x, y, 20, 31
            g.drawImage(hayriImage, hayriX-40, hayriY, Graphics.TOP|Graphics.LEFT);
            g.setClip(0, 0, game.screenWidth, game.screenHeight);
        }
        //---CIZGI---
        g.setColor(24, 2, 119);
        g.fillRect(0, 120, screenWidth, 8);
    }

    /**
     * Only stage 2 draws anything here: a dark bar from y 105 down, an energy gauge and one icon
     * per health point. In other stages this method only sets a colour.
     */
    private void drawHud(Graphics g)
    {
        g.setColor(24, 2, 119);
        if(stage==2)
        {
            g.fillRect(0, 105, screenWidth, 23);
            g.setColor(255, 0, 0);
            g.fillRoundRect(2,110,64,14,5,5);
            g.setColor(152, 175, 213);
            g.fillRoundRect(4,112,60,10,5,5);
            g.setColor(255, 255, 0);
            // The inner gauge is 60 pixels wide and the fill is energy*3 pixels, so energy 20
            // fills the gauge and energy 10 fills half. A negative energy draws no fill.
            if(game.gameLogic.energy>=0)
            {
               g.fillRoundRect(4, 112, game.gameLogic.energy*3, 10, 5, 5);
            }
            // Icons sit 10 pixels apart in 14-pixel clips, so neighbours overlap by 4 pixels. The
            // sheet is drawn 28 pixels left of each clip, which shows cell 2; for example, icon 1
            // clips x 75-88 and draws the sheet at 47.
            for(int i=0;i<game.gameLogic.health;i++ )
            {
                g.setClip(65+i*10,110, 14, 12);
                g.drawImage(obstacleImage,37+i*10,110,Graphics.TOP|Graphics.LEFT);
            }
            g.setClip(0, 0, game.screenWidth, game.screenHeight);
        }
    }

    /**
     * Example: animTick 6 becomes 7, which is above 6, so it resets to 0. walkPhase wraps the same
     * way after 4.
     */
    void run()//animasyon sayaclarini ilerletir
    {
        animTick++;
        walkPhase++;
        if(animTick>6)
        {
            animTick=0;
        }
        if(walkPhase>4)
        {
            walkPhase=0;
        }
    }

    /**
     * Loads the art needed before any level: the scene art, the hayri sheet and the cat frames. An
     * IOException ends the whole try, so images after the failing one stay null and only a console
     * message remains.
     */
    private void loadBaseImages()
    {
        try
            {
            backgroundImage=Image.createImage("/images/bgunite.png");
            hayriImage=Image.createImage("/images/hayri.png");
            Image sheet=Image.createImage("/images/kaveci.png");//kedi yuruyus
                for(int i=0;i<3;i++)
                {
                    // Each frame is a new 24 by 32 mutable image. Drawing the sheet at -24*i
                    // copies sheet columns 24*i to 24*i+23 into it, so frame 2 holds columns
                    // 48-71.
                    catFrames[i]=DirectUtils.createImage(24,32,0x00000000);
                    catFrames[i].getGraphics().drawImage(sheet,-24*i,0, Graphics.TOP|Graphics.LEFT);
                }
        }
        catch(IOException err)
        {
            System.out.println("LevelImage Loading Problem"+err.toString());
        }
    }

    /**
     * Fills the object tables for the current levelId on every call, but loads the seven level
     * sheets only on the first call. levelId has to be set before calling.
     */
    void loadLevelImages()
    {
        loadLevelData();//level verisini yukler
        if(!(imagesLoaded))
        {
            // The flag is set before loading, so if one load throws, the remaining sheets stay
            // null and later calls do not try again.
            imagesLoaded=true;
            try
            {
                obstacleImage=Image.createImage("/images/engeller.png");//engel sekilleri
                tableImage=Image.createImage("/images/masa.png");
                chairImage=Image.createImage("/images/sandalye.png");
                peopleImage=Image.createImage("/images/insanlar.png");
                skateboardImage=Image.createImage("/images/kaykay.png");//kaykay
                bodyguardImage=Image.createImage("/images/bodyguard.png");//korumalar
                mirrorImage=Image.createImage("/images/ayna.png");//aynalar
            }
            catch(IOException err)
            {
                System.out.println("LevelImage Loading Problem2"+err.toString());
            }
        }
    }

    /**
     * Picks the tables for levelId 1 to 7; any other levelId leaves the tables and counts as they
     * were. Each case builds its arrays anew from the initializers, so reloading a level gives
     * fresh rows and undoes the positions and states that drawDynamicObjects changed.
     */
    private void loadLevelData()//levellerdeki objelerin koordinatlarini yukler
    {
        switch(levelId)
        {
            case 1:
                // Static rows follow {type, world x, y}, with x in world space before scrollX is
                // subtracted.
                int[][] levelOneStatics={
                    //{engel turu, x, y}
                    { 19, 82, 44},
                    { 19, 93, 44},
                    { 19,104, 44},
                    {  8, 95, 70},
                    { 19,114, 44},
                    { 19,125, 44},
                    {  8,125, 70},
                    { 19,136, 44},
                    { 19,147, 44},
                    { 16, 94, 32},
                    { 16,143, 32},
                    { 14,174, 28},
                    { 23,220, 35},
                    { 23,267, 35},
                    { 11,311, 70},
                    { 11,326, 70},
                    { 11,341, 70},
                    { 21,327, 52},
                    { 14,393, 28},
                    { 14,443, 28},
                    {  7,480, 48},
                    { 21,503, 62},
                    {  7,518, 48},
                    { 26,522, 44},
                    { 23,580, 37},
                    { 14,605, 28},
                    { 31,634, 35},
                    { 14,673, 28},
                    { 14,695, 28},
                    { 11,786, 70},
                    { 11,801, 70},
                    { 11,816, 70},
                    { 23,862, 50},
                    {  9,885, 48},
                    {  5,877, 47},
                };
                staticCount=levelOneStatics.length;
                staticObjects=levelOneStatics;

                // Type 31 rows need at least six entries, because the guard code reads and writes
                // column 5. Skateboard rows (types 32 and 33) need column 4, and barrier rows are
                // read only up to column 3.
                int[][] levelOneDynamics={
                    //{.., tur, x, y, durum, sayac, ..}
                    {  2, 8, 80, 70, 1, 0, 2, 1},
                    {  2, 8, 95, 60, 2, 2, 2, 0},
                    {  2, 8,125, 60, 2, 2, 4, 0},
                    {  2, 8,140, 70, 1, 0, 4, 1},
                    {  1,32,197, 50, 0},
                    {  1,32,245, 50, 0},
                    {  2,11,296, 70, 1, 0, 2, 1},
                    {  2,11,311, 60, 2, 1, 2, 0},
                    {  2,11,341, 60, 2, 1, 4, 0},
                    {  2,11,356, 70, 1, 0, 4, 1},
                    {  2,11,487, 70, 1, 1, 2, 0},
                    {  2,11,517, 70, 1, 1, 4, 0},
                    {  1,32,587, 50, 5, 0},
                    {  1,32,660, 50,10, 0},
                    {  1,33,720, 60, 0},
                    {  2,11,771, 70, 1, 0, 2, 1},
                    {  2,11,786, 60, 2, 1, 2, 0},
                    {  2,11,816, 60, 2, 1, 4, 0},
                    {  2,11,831, 70, 1, 0, 4, 1},
                };
                dynamicCount=levelOneDynamics.length;
                dynamicObjects=levelOneDynamics;

                // Nulling the locals leaves the tables reachable through the fields. System.gc()
                // only asks the VM to reclaim arrays that nothing references any more, such as the
                // previous level's tables.
                levelOneStatics=null;
                levelOneDynamics=null;
                System.gc();
                break;
            case 2:
                int[][] levelTwoStatics={
                    { 23,117,37},
                    { 10,254,50},
                    { 10,265,50},
                    { 26,264,44},
                    { 10,277,50},
                    { 10,289,50},
                    { 10,300,50},
                    { 10,311,50},
                    { 23,324,40},
                    { 11,399,70},
                    { 14,405,28},
                    { 11,414,70},
                    { 11,414,60},
                    { 14,426,28},
                    { 11,444,70},
                    { 11,444,60},
                    { 11,459,70},
                    { 14,493,28},
                    {  6,525,33},
                    {  6,533,33},
                    {  5,526,33},
                    {  6,541,33},
                    {  5,540,33},
                    {  6,549,33},
                    {  6,557,33},
                    {  5,556,33},
                    {  7,616,48},
                    {  7,657,48},
                    { 21,687,62},
                    { 26,662,44},
                    { 23,751,37},
                    { 19,813,44},
                    { 19,824,44},
                    { 19,835,44},
                    { 19,846,44},
                    { 19,857,44},
                    { 19,868,44},
                    { 19,879,44},
                    { 18,801,34},
                    { 18,811,32},
                    { 18,824,37},
                    { 18,840,36},
                    { 18,861,38},
                    { 18,803,51},
                    { 18,832,46},
                    { 18,814,50},
                    { 18,856,51},
                    { 18,846,48},
                    { 18,871,44},
                    { 18,872,50},
                    {  2,836,18}
                };
                staticCount=levelTwoStatics.length;
                staticObjects=levelTwoStatics;

                int[][] levelTwoDynamics={
                    {  1,32, 80,60,1},
                    {  1,32,145,50,0},
                    {  3,31,170,45,2,0},
                    {  3,31,253,45,2,0},
                    {  1,33,340,60,0},
                    {  2,11,384,70,1,1,2,1},
                    {  2,11,399,60,2,1,2,1},
                    {  2,11,414,50,3,2,2,0},
                    {  2,11,444,50,3,2,4,0},
                    {  2,11,459,60,2,1,4,1},
                    {  2,11,474,70,1,1,4,1},
                    {  3,31,525,45,2,0},
                    {  3,31,557,45,4,0},
                    {  2, 8,672,70,1,1,2,0},
                    {  2, 8,702,70,1,1,4,0},
                    {  1,32,765,60,1},
                };
                dynamicCount=levelTwoDynamics.length;
                dynamicObjects=levelTwoDynamics;

                levelTwoStatics=null;
                levelTwoDynamics=null;
                System.gc();
                break;
            case 3:
                int[][] levelThreeStatics={
                    { 10, 69,50},
                    { 10, 82,50},
                    { 26, 80,44},
                    { 10, 92,50},
                    {  8,106,55},
                    { 21,106,40},
                    { 10,123,50},
                    { 10,135,50},
                    { 10,147,50},
                    {  8,162,70},
                    { 15,170,44},
                    { 18,175,40},
                    { 18,178,46},
                    { 18,171,52},
                    {  8,192,70},
                    { 15,206,44},
                    { 15,242,44},
                    { 15,278,44},
                    { 18,285,38},
                    { 18,288,44},
                    { 17,326,46},
                    {  1,326,30},
                    { 16,331,44},
                    {  1,349,30},
                    { 17,356,46},
                    {  1,372,30},
                    { 17,383,46},
                    { 16,389,40},
                    {  1,395,30},
                    { 17,415,46},
                    {  1,418,30},
                    { 16,421,44},
                    { 14,460,28},
                    { 11,478,70},
                    { 15,485,44},
                    { 18,488,36},
                    { 18,487,42},
                    { 18,489,49},
                    { 11,508,70},
                    { 15,519,44},
                    { 15,553,44},
                    { 15,587,44},
                    { 11,579,70},
                    { 18,589,36},
                    { 18,589,42},
                    { 18,590,49},
                    { 11,609,70},
                    { 14,659,28},
                    { 14,683,28},
                    {  7,700,44},
                    { 21,733,46},
                    {  7,748,44},
                    { 11,767,70},
                    { 14,782,28},
                    { 11,782,70},
                    { 11,782,60},
                    { 11,812,70},
                    { 11,812,60},
                    { 11,827,70},
                    { 17,862,46},
                    { 35,870,70},
                };
                staticCount=levelThreeStatics.length;
                staticObjects=levelThreeStatics;
                
                int[][] levelThreeDynamics={
                    {  3,31, 41,45,2,0},
                    {  2, 8,147,70,1,0,2,1},
                    {  2, 8,162,60,2,1,2,0},
                    {  2, 8,192,60,2,1,4,0},
                    {  2, 8,207,70,1,0,4,1},
                    {  3,31,357,45,2,0},
                    {  3,31,397,45,2,0},
                    {  2,11,463,70,1,0,2,1},
                    {  2,11,478,60,2,1,2,0},
                    {  2,11,508,60,2,1,4,0},
                    {  2,11,523,70,1,0,4,1},
                    {  2,11,564,70,1,0,2,1},
                    {  2,11,579,60,2,1,2,0},
                    {  2,11,609,60,2,1,4,0},
                    {  2,11,624,70,1,0,4,1},
                    {  3,31,663,45,2,0},
                    {  3,31,711,45,2,0},
                    {  2,11,752,70,1,1,2,1},
                    {  2,11,767,60,2,1,2,1},
                    {  2,11,782,50,3,2,2,0},
                    {  2,11,812,50,3,2,4,0},
                    {  2,11,827,60,2,1,4,1},
                    {  2,11,842,70,1,1,4,1},
                };
                dynamicCount=levelThreeDynamics.length;
                dynamicObjects=levelThreeDynamics;

                levelThreeStatics=null;
                levelThreeDynamics=null;
                System.gc();
                break;
            case 4:
                int[][] levelFourStatics={
                    { 28, 42,29},
                    {  6, 64,31},
                    {  6, 73,31},
                    {  5, 73,31},
                    {  6, 82,31},
                    {  5, 81,31},
                    {  6, 90,31},
                    {  6, 99,31},
                    {  6,108,31},
                    {  6,117,31},
                    { 10,135,49},
                    { 10,146,49},
                    { 10,157,49},
                    { 26,154,44},
                    {  8,172,52},
                    { 29,175,28},
                    { 10,191,49},
                    { 10,201,49},
                    { 10,214,49},
                    { 10,247,49},
                    { 10,258,49},
                    { 10,270,49},
                    {  8,270,70},
                    { 28,298,29},
                    {  8,300,70},
                    { 14,359,28},
                    {  1,390,30},
                    {  7,378,47},
                    {  1,413,30},
                    {  7,423,47},
                    { 19,487,47},
                    { 19,491,47},
                    { 16,492,36},
                    { 19,502,47},
                    { 19,513,47},
                    { 19,524,47},
                    { 28,549,25},
                    { 17,552,45},
                    { 16,559,43},
                    { 29,612,29},
                    { 11,615,70},
                    { 11,645,70},
                    {  1,679,29},
                    {  1,702,29},
                    { 11,715,70},
                    {  1,725,29},
                    { 11,730,70},
                    { 11,730,60},
                    {  1,748,29},
                    { 11,760,70},
                    { 11,760,60},
                    {  1,771,29},
                    { 11,775,70},
                    { 17,827,45},
                    {  7,871,48},
                };
                staticCount=levelFourStatics.length;
                staticObjects=levelFourStatics;

                int[][] levelFourDynamics={
                    {  3,31, 93,45,2,0},
                    {  3,31,135,45,1,0},
                    {  2, 8,255,70,1,0,2,1},
                    {  2, 8,270,60,2,2,2,0},
                    {  2, 8,300,60,2,2,4,0},
                    {  2, 8,315,70,1,0,4,1},
                    {  1,33,395,60,0},
                    {  3,31,461,45,2,0},
                    {  2,11,600,70,1,0,2,1},
                    {  2,11,615,60,2,2,2,0},
                    {  2,11,645,60,2,2,4,0},
                    {  2,11,660,70,1,0,4,1},
                    {  2,11,700,70,1,1,2,1},
                    {  2,11,715,60,2,1,2,1},
                    {  2,11,730,50,3,2,2,0},
                    {  2,11,760,50,3,2,4,0},
                    {  2,11,775,60,2,1,4,1},
                    {  2,11,790,70,1,1,4,1},
                };
                dynamicCount=levelFourDynamics.length;
                dynamicObjects=levelFourDynamics;
                levelFourStatics=null;
                levelFourDynamics=null;
                System.gc();
                break;
            case 5:
                int[][] levelFiveStatics={
                { 6,51,37},
                { 5,51,37},
                { 6,60,37},
                { 5,60,37},
                { 8,77,52},
                { 21,78,38},
                { 10,95,47},
                { 10,107,47},
                { 11,135,70},
                { 11,165,70},
                { 23,175,39},
                { 13,203,51},
                { 10,265,46},
                { 10,278,46},
                { 26,276,39},
                { 8,373,55},
                { 21,374,39},
                { 7,391,45},
                { 10,437,47},
                { 10,448,47},
                { 28,457,21},
                { 11,505,70},
                { 11,520,60},
                { 11,520,70},
                { 11,550,70},
                { 11,550,60},
                { 11,565,70},
                { 10,610,47},
                { 10,622,47},
                { 26,620,39},
                { 17,665,46},
                { 11,703,44},
                { 11,703,55},
                { 28,754,21},
                { 21,765,62},
                { 13,835,47},
                { 2,867,52}
                };
                
                staticCount=levelFiveStatics.length;
                staticObjects=levelFiveStatics;
                int[][] levelFiveDynamics={
                    { 2,11,120,70,1,0,2,1},
                    { 2,11,135,60,2,2,2,0},
                    { 2,11,165,60,2,2,4,0},
                    { 2,11,180,70,1,0,4,1},
                    { 1,33,288,60,0},
                    { 3,31,324,45,2,0},
                    { 3,31,411,45,1,0},
                    { 2,11,490,70,1,1,2,1},
                    { 2,11,505,60,2,1,2,1},
                    { 2,11,520,50,3,2,2,0},
                    { 2,11,550,50,3,2,4,0},
                    { 2,11,565,60,2,1,4,1},
                    { 2,11,580,70,1,1,4,1},
                    { 1,33,678,60,0},
                    { 2, 8,750,70,1,1,2,0},
                    { 2, 8,780,70,1,1,4,0},
                };
                dynamicCount=levelFiveDynamics.length;
                dynamicObjects=levelFiveDynamics;

                levelFiveStatics=null;
                levelFiveDynamics=null;
                System.gc();
                break;
            case 6:
                int[][] levelSixStatics={
                { 10,137,47},
                { 26,136,41},
                { 10,148,47},
                { 10,160,47},
                { 7,190,48},
                { 28,217,21},
                { 7,236,48},
                { 26,241,44},
                { 14,272,27},
                { 14,293,27},
                { 28,355,21},
                { 11,384,33},
                { 11,384,44},
                { 11,384,55},
                { 11,397,33},
                { 11,397,44},
                { 11,397,55},
                { 8,434,51},
                { 21,434,36},
                { 14,465,27},
                { 19,492,52},
                { 1,497,34},
                { 19,503,52},
                { 16,503,41},
                { 19,514,52},
                { 1,520,34},
                { 23,525,38},
                { 19,524,52},
                { 19,535,52},
                { 1,543,34},
                { 23,555,38},
                { 19,546,52},
                { 19,557,52},
                { 1,566,34},
                { 1,589,34},
                { 8,612,70},
                { 8,627,70},
                { 8,627,60},
                { 28,656,18},
                { 8,657,70},
                { 8,657,60},
                { 8,672,70},
                { 14,688,27},
                { 1,711,34},
                { 1,734,34},
                { 11,746,70},
                { 1,757,34},
                { 11,776,70},
                { 1,780,34},
                { 1,803,34},
                { 10,831,61},
                { 23,839,45},
                { 10,841,57},
                { 14,854,27},
                { 10,852,53},
                { 23,860,42},
                { 10,862,53},
                { 8,864,71},
                { 10,875,55},
                { 10,884,59},
                { 29,850,71}
            };
            staticCount=levelSixStatics.length;
            staticObjects=levelSixStatics;
            int[][] levelSixDynamics={
                { 1,33, 78,40,0},
                { 1,33,165,60,0},
                { 3,31,216,45,2,0},
                { 3,31,262,45,2,0},
                { 3,31,307,45,2,0},
                { 1,33,402,60,0},
                { 2, 8,597,70,1,0,2,1},
                { 2, 8,612,60,2,1,2,1},
                { 2, 8,627,50,3,2,2,0},
                { 2, 8,657,50,3,2,4,0},
                { 2, 8,672,60,2,1,4,1},
                { 2, 8,687,70,1,0,4,1},
                { 2,11,731,70,1,1,2,1},
                { 2,11,746,60,2,2,2,0},
                { 2,11,776,60,2,2,4,0},
                { 2,11,791,70,1,1,4,1},
            };
            dynamicCount=levelSixDynamics.length;
            dynamicObjects=levelSixDynamics;
            levelSixStatics=null;
            levelSixDynamics=null;
            System.gc();
            break;
            case 7:
                int[][] levelSevenStatics={
                { 10, 74,46},
                { 10, 85,46},
                { 10, 97,46},
                { 26, 96,38},
                { 10,141,46},
                { 10,152,46},
                { 10,164,46},
                { 8,186,55},
                { 21,186,40},
                { 28,205,20},
                { 7,218,48},
                { 29,245,28},
                { 11,249,55},
                { 7,269,48},
                { 26,272,44},
                { 17,296,43},
                { 16,303,41},
                { 11,325,70},
                { 11,340,70},
                { 11,340,60},
                { 14,352,28},
                { 11,370,70},
                { 11,370,60},
                { 1,379,29},
                { 11,385,70},
                { 1,402,29},
                { 1,425,29},
                { 1,448,29},
                { 1,471,29},
                { 17,433,43},
                { 14,502,28},
                { 19,531,47},
                { 19,540,47},
                { 19,551,47},
                { 19,562,47},
                { 19,573,47},
                { 19,584,47},
                { 16,549,36},
                { 16,549,36},
                { 21,578,30},
                { 28,620,24},
                { 8,629,70},
                { 6,637,31},
                { 8,644,70},
                { 21,644,56},
                { 5,644,30},
                { 6,646,31},
                { 6,654,31},
                { 8,659,70},
                { 6,664,31},
                { 5,663,31},
                { 6,672,31},
                { 5,672,31},
                { 14,696,28},
                { 29,754,27},
                { 11,775,70},
                { 11,805,70},
                { 17,828,43},
                { 28,856,24},
                { 31,860,42},
                { 34,873,70}
            };
            staticCount=levelSevenStatics.length;
            staticObjects=levelSevenStatics;
            int[][] levelSevenDynamics={
                { 1,33,110,60,0},
                { 3,31,209,45,2,0},
                { 2,11,310,70,1,0,2,1},
                { 2,11,325,60,2,1,2,1},
                { 2,11,340,50,3,2,2,0},
                { 2,11,370,50,3,2,4,0},
                { 2,11,385,60,2,1,4,1},
                { 2,11,400,70,1,0,4,1},
                { 3,31,464,45,1,0},
                { 3,31,516,45,1,0},
                { 3,31,560,45,2,0},
                { 2, 8,614,70,1,0,2,1},
                { 2, 8,629,60,2,1,2,0},
                { 2, 8,659,60,2,1,4,0},
                { 2, 8,674,70,1,0,4,1},
                { 2,11,760,70,1,0,2,1},
                { 2,11,775,60,2,2,2,0},
                { 2,11,805,60,2,2,4,0},
                { 2,11,820,70,1,0,4,1},
            };
            dynamicCount=levelSevenDynamics.length;
            dynamicObjects=levelSevenDynamics;
            levelSevenStatics=null;
            levelSevenDynamics=null;
            System.gc();
            break;
            default:
        break;
      }
   }

}
