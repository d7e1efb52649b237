/*
 * Holds the player character's position, pose and movement state, advances them once per draw
 * call, and paints the sprite from head and body frames cut out of image strips. draw first runs
 * updateState, which checks whether the pressed direction (moveDir) is allowed, picks a walk-cycle
 * pose from animTick, then lets updateAction overwrite it with any running timed sequence counted
 * by phaseStep. Collision checks and the cat chase follow. Most shared state lives in LevelImage
 * (stage, levelId, scrollX, object tables, cat fields) and in GameScreen flags (fadeOut,
 * dialogueActive, introActive). tick is separate and is the only place animTick advances.
 * enterZone places the player after a stage switch.
 */
package seldezo;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PlayerSprite {

    /**
     * Level state this class reads and writes directly: stage, levelId, scrollX, the static and
     * dynamic object tables, the cat fields and hasHazard.
     */
    private LevelImage levelImage;
    /**
     * Host screen whose flags gate updates and dialogue; also receives fadeOut, exitRequested and
     * introActive from here.
     */
    private GameScreen game;
    /**
     * Eleven frameWidth x frameHeight frames: 0 idle for moveMode 2/4, 1 to 4 the sideways walk, 5
     * idle for moveMode 1/3, 6 to 9 the up/down walk, 10 the pose held during jump, rebound and
     * knockback steps.
     */
    private Image[] bodyFrames;
    /**
     * Ten headWidth x headHeight frames; indices 0 to 6 are chosen without artistHaircut and 7 to
     * 9 with it.
     */
    private Image[] headFrames;
    /**
     * Second body strip, cut into bodyFrames by loadBodyFrames once inCostume is set.
     */
    private Image costumeImage;
    /**
     * Whole-sprite image drawn in place of head and body while attached and not in costume.
     */
    private Image fallImage;
    /**
     * Whole-sprite image drawn while attached and in costume.
     */
    private Image costumeFallImage;
    /**
     * Index into bodyFrames drawn next.
     */
    private int bodyFrame;
    /**
     * Walk-cycle counter advanced only by tick; the pose code splits it into eight windows of
     * frameSpan ticks each.
     */
    private int animTick;
    /**
     * Counts ticks outside dialogue and fade; every time it passes 1000 one health is lost.
     */
    private int idleTimer;
    private int headFrame;
    /**
     * Set to 0 at construction and on returning from an attached sequence.
     */
    private int resetTimer;
    /**
     * Standing height used in stage 2; landing steps snap posY to it.
     */
    private int groundY;
    /**
     * Step counter shared by all sequences in updateAction; each one resets it to 0 when it ends,
     * so the flags stunned, rebounding, attached and knockedBack must not run at once.
     */
    private int phaseStep;
    /**
     * 0 while nothing is held; otherwise the value from column 4 of the grabbed dynamic object,
     * which checkRideTarget and updateAction test.
     */
    private int grabState;
    /**
     * Row of levelImage.dynamicObjects currently grabbed, or -1 for none.
     */
    private int grabIndex;
    /**
     * scrollX recorded on a grab or ride so enterZone can restore the view after an attached fall.
     */
    private int savedScrollX;
    /**
     * Row of the last kind-2 object found in reach by checkRideTarget; enterZone reads its column
     * 6.
     */
    private int targetIndex;
    /**
     * posX recorded together with savedScrollX.
     */
    private int savedPosX;
    /**
     * Chooses the fall path in updateAction and the restore path in enterZone: 3 from a kind-1
     * object, 4 from the cat, other values from column 5 of the grabbed object.
     */
    private int actionType;
    private int stepLength;
    /**
     * Horizontal offset added to a kind-2 object's x to get the point the body must line up with.
     */
    private int handOffsetX;
    private int feetOffset;
    private int maxEnergy;
    /**
     * Ticks per walk frame: 3 for ordinary walking, 1 for sideways walking in stage 2, so a full
     * cycle there lasts 8 ticks instead of 24.
     */
    private int frameSpan;
    /**
     * Result of the grab attempt made at phase 5 of the jump.
     */
    private boolean grabbed;
    /**
     * True while a ready kind-2 object is in reach; pressing up in stage 2 then starts a jump
     * instead of a knockback hop.
     */
    private boolean onTarget;
    /**
     * Set by advanceLevel at level 1; switches head frames to 7 to 9 and uses the matching head
     * offsets.
     */
    private boolean artistHaircut;
    /**
     * Set by advanceLevel at level 2; selects the costume body frames and costumeFallImage.
     */
    private boolean inCostume;
    /**
     * Set when entering stage 2 and cleared when walking out at the left edge; gates
     * updateCatChase.
     */
    private boolean catChasing;
    /**
     * Starts the short hop run by updateAction when up is pressed in stage 2 with nothing in
     * reach.
     */
    private boolean knockedBack;
    /**
     * Top-left of the body frame in screen pixels; in stage 2 the world x is posX + scrollX.
     */
    int posX;
    int posY;
    int frameWidth;
    /**
     * hitOffsetX and hitOffsetY locate the body reference point inside the frame used by the
     * distance checks.
     */
    int hitOffsetX;
    int frameHeight;
    int hitOffsetY;
    int headWidth;
    int headHeight;
    /**
     * In stage 2, the posX past which walking scrolls the level instead of moving the sprite.
     */
    int scrollThreshold;
    // 1 up, 2 right, 3 down, 4 left
    int moveDir;
    /**
     * Last facing, in the same codes as moveDir; selects the idle pose and the head offsets used
     * during sequences.
     */
    int moveMode;
    /**
     * headXOffset and headYOffset place the head relative to posX and the body top; they change
     * per frame so the head follows the body's bob.
     */
    int headXOffset;
    int headYOffset;
    /**
     * Number of levelLayouts rows scanned by checkZoneChange; set from the row count in enterZone
     * and to 0 on a fresh stage-2 entry.
     */
    int zoneCount;
    /**
     * Largest allowed scrollX, six screen widths.
     */
    int maxScroll;
    /**
     * Kept between 0 and 20 by changeEnergy.
     */
    int energy;
    /**
     * Kept between 0 and 6 by adjustHealth; reaching 0 raises levelImage.hasHazard.
     */
    int health;
    boolean pendingLanding;
    boolean facingLeft;
    /**
     * True while the jump sequence runs; blocks sideways walking and further up presses.
     */
    boolean stunned;
    /**
     * True while the fall sequence runs; the sprite is drawn as one fall image.
     */
    boolean attached;
    /**
     * True while the drop-back sequence after leaving a held object runs.
     */
    boolean rebounding;
    /**
     * False while walking or during a sequence; the cat only grabs the player while it is true.
     */
    boolean canMove;

    public PlayerSprite(GameScreen game, LevelImage levelImage) {
        bodyFrames = new Image[11];
        headFrames = new Image[10];
        costumeFallImage = null;
        bodyFrame = 5;
        animTick = 0;
        idleTimer = 0;
        headFrame = 6;
        resetTimer = 0;
        groundY = 60;
        phaseStep = 0;
        grabState = 0;
        grabIndex = -1;
        savedScrollX = 0;
        targetIndex = 0;
        savedPosX = 0;
        actionType = 0;
        stepLength = 14;
        handOffsetX = 7;
        feetOffset = 12;
        maxEnergy = 6;
        frameSpan = 3;
        grabbed = false;
        onTarget = false;
        artistHaircut = false;
        inCostume = false;
        catChasing = false;
        knockedBack = false;
        posX = 65;
        posY = 105;
        frameWidth = 23;
        hitOffsetX = 12;
        frameHeight = 22;
        hitOffsetY = 11;
        headWidth = 8;
        headHeight = 8;
        scrollThreshold = 60;
        moveMode = 0;
        headXOffset = 8;
        headYOffset = 1;
        zoneCount = 4;
        maxScroll = 0;
        energy = 15;
        health = 6;
        pendingLanding = false;
        facingLeft = false;
        stunned = false;
        attached = false;
        rebounding = false;
        canMove = true;
        this.game = game;
        this.levelImage = levelImage;
        // maxScroll depends on game.screenWidth, so the screen must have its width set before this
        // constructor runs; with a width of 128, maxScroll is 768.
        maxScroll = 6 * game.screenWidth;
        // Images are cut after frameWidth, frameHeight, headWidth and headHeight are set above,
        // since loadImages sizes every frame from them.
        loadImages();
    }

    /**
     * Every call advances the player by one update through updateState before painting, so the
     * draw rate sets the game speed. Left-facing images are mirrored through DirectGraphics; the
     * head is drawn before the body, so the body covers the head where they meet.
     */
    void draw(Graphics g, DirectGraphics dg) {
        updateState();
        // While attached, a single fall image replaces head and body, and the head offsets are
        // ignored.
        if (attached) {
            if (inCostume) {
                if (facingLeft) {
                    dg.drawImage(costumeFallImage, posX, posY, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                } else {
                    g.drawImage(costumeFallImage, posX, posY, Graphics.TOP | Graphics.LEFT);
                }
            } else if (facingLeft) {
                dg.drawImage(fallImage, posX, posY, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
            } else {
                g.drawImage(fallImage, posX, posY, Graphics.TOP | Graphics.LEFT);
            }
        } else if (facingLeft) {
            // The flip mirrors the head image but not its position, which is why left-facing poses
            // use their own headXOffset values. With headHeight 8 and headYOffset 1 the head top
            // sits 7 pixels above the body top.
            dg.drawImage(headFrames[headFrame], posX + headXOffset, (posY - headHeight) + headYOffset, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
            dg.drawImage(bodyFrames[bodyFrame], posX, posY, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        } else {
            g.drawImage(headFrames[headFrame], posX + headXOffset, (posY - headHeight) + headYOffset, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bodyFrames[bodyFrame], posX, posY, Graphics.TOP | Graphics.LEFT);
        }
        // The cat is painted after the player, so it covers the sprite where they overlap.
        if (levelImage.stage == 2) {
            levelImage.drawCat(g, dg);
        }
    }

    /**
     * Chooses the pose for the pressed direction, then runs updateAction, collisions and the cat
     * chase. canAct is evaluated first because it can start a dialogue, switch stage, or start an
     * attached or rebound sequence, and its result decides whether the step happens.
     */
    private void updateState() {
        boolean actable = canAct();
        // In stage 2, up does not move the sprite: it starts a jump when something grabbable is in
        // reach, otherwise a knockback hop.
        if (moveDir == 1 && actable && !stunned && !attached && !knockedBack) {
            if (levelImage.stage == 2) {
                canMove = false;
                // The jump faces the same way as the last horizontal facing, since its poses are
                // sideways frames.
                if (onTarget) {
                    stunned = true;
                    if (moveMode == 2) {
                        facingLeft = false;
                    } else if (moveMode == 4) {
                        facingLeft = true;
                    }
                } else {
                    knockedBack = true;
                }
            } else {
                // In stages 0 and 1, up moves one pixel per call and cycles frames 6 to 9 twice,
                // plain for the first four windows and mirrored for the next four. Example: with
                // frameSpan 3 and animTick 7, the third window [6, 9) gives bodyFrame 8.
                frameSpan = 3;
                posY--;
                if (artistHaircut) {
                    headFrame = 8;
                } else {
                    headFrame = 6;
                }
                // When animTick equals frameSpan * 8 no window matches and the previous pose is
                // kept for that call, because tick only wraps animTick once it exceeds that value.
                if (animTick < frameSpan) {
                    bodyFrame = 6;
                    facingLeft = false;
                    if (artistHaircut) {
                        headXOffset = 8;
                        headYOffset = 2;
                    } else {
                        headXOffset = 7;
                        headYOffset = 1;
                    }
                } else if (animTick >= frameSpan && animTick < frameSpan * 2) {
                    bodyFrame = 7;
                    facingLeft = false;
                    if (artistHaircut) {
                        headXOffset = 7;
                        headYOffset = 1;
                    } else {
                        headXOffset = 8;
                        headYOffset = 1;
                    }
                } else if (animTick >= frameSpan * 2 && animTick < frameSpan * 3) {
                    bodyFrame = 8;
                    facingLeft = false;
                    if (artistHaircut) {
                        headXOffset = 7;
                        headYOffset = 2;
                    } else {
                        headXOffset = 8;
                        headYOffset = 1;
                    }
                } else if (animTick >= frameSpan * 3 && animTick < frameSpan * 4) {
                    bodyFrame = 9;
                    facingLeft = false;
                    if (artistHaircut) {
                        headXOffset = 7;
                        headYOffset = 4;
                    } else {
                        headXOffset = 8;
                        headYOffset = 3;
                    }
                } else if (animTick >= frameSpan * 4 && animTick < frameSpan * 5) {
                    bodyFrame = 6;
                    facingLeft = true;
                    if (artistHaircut) {
                        headXOffset = 8;
                        headYOffset = 2;
                    } else {
                        headXOffset = 7;
                        headYOffset = 1;
                    }
                } else if (animTick >= frameSpan * 5 && animTick < frameSpan * 6) {
                    bodyFrame = 7;
                    facingLeft = true;
                    if (artistHaircut) {
                        headXOffset = 7;
                        headYOffset = 1;
                    } else {
                        headXOffset = 8;
                        headYOffset = 1;
                    }
                } else if (animTick >= frameSpan * 6 && animTick < frameSpan * 7) {
                    bodyFrame = 8;
                    facingLeft = true;
                    if (artistHaircut) {
                        headXOffset = 7;
                        headYOffset = 2;
                    } else {
                        headXOffset = 8;
                        headYOffset = 1;
                    }
                } else if (animTick >= frameSpan * 7 && animTick < frameSpan * 8) {
                    bodyFrame = 9;
                    facingLeft = true;
                    if (artistHaircut) {
                        headXOffset = 7;
                        headYOffset = 4;
                    } else {
                        headXOffset = 8;
                        headYOffset = 3;
                    }
                }
            }
        } else if (moveDir == 3 && actable && levelImage.stage != 2) {
            frameSpan = 3;
            canMove = false;
            posY++;
            if (artistHaircut) {
                headFrame = 9;
            } else {
                headFrame = 5;
            }
            if (animTick < frameSpan) {
                bodyFrame = 6;
                facingLeft = false;
                if (artistHaircut) {
                    headXOffset = 8;
                    headYOffset = 2;
                } else {
                    headXOffset = 7;
                    headYOffset = 1;
                }
            } else if (animTick >= frameSpan && animTick < frameSpan * 2) {
                bodyFrame = 7;
                facingLeft = false;
                headXOffset = 8;
                headYOffset = 1;
            } else if (animTick >= frameSpan * 2 && animTick < frameSpan * 3) {
                bodyFrame = 8;
                facingLeft = false;
                headXOffset = 8;
                headYOffset = 2;
            } else if (animTick >= frameSpan * 3 && animTick < frameSpan * 4) {
                bodyFrame = 9;
                facingLeft = false;
                if (artistHaircut) {
                    headXOffset = 7;
                    headYOffset = 4;
                } else {
                    headXOffset = 8;
                    headYOffset = 3;
                }
            } else if (animTick >= frameSpan * 4 && animTick < frameSpan * 5) {
                bodyFrame = 6;
                facingLeft = true;
                if (artistHaircut) {
                    headXOffset = 8;
                    headYOffset = 2;
                } else {
                    headXOffset = 7;
                    headYOffset = 1;
                }
            } else if (animTick >= frameSpan * 5 && animTick < frameSpan * 6) {
                bodyFrame = 7;
                headXOffset = 8;
                headYOffset = 1;
                facingLeft = true;
            } else if (animTick >= frameSpan * 6 && animTick < frameSpan * 7) {
                bodyFrame = 8;
                headXOffset = 8;
                headYOffset = 2;
                facingLeft = true;
            } else if (animTick >= frameSpan * 7 && animTick < frameSpan * 8) {
                bodyFrame = 9;
                facingLeft = true;
                if (artistHaircut) {
                    headXOffset = 7;
                    headYOffset = 4;
                } else {
                    headXOffset = 8;
                    headYOffset = 3;
                }
            }
        } else if (moveDir == 2 && actable && !stunned) {
            canMove = false;
            facingLeft = false;
            if (levelImage.stage == 2) {
                shiftScroll(6);
                frameSpan = 1;
            } else {
                posX += 2;
                frameSpan = 3;
            }
            if (animTick < frameSpan) {
                bodyFrame = 1;
                headXOffset = 9;
                headYOffset = 0;
                if (artistHaircut) {
                    headFrame = 7;
                } else {
                    headFrame = 1;
                }
            } else if (animTick >= frameSpan && animTick < frameSpan * 2) {
                bodyFrame = 2;
                headXOffset = 12;
                headYOffset = 1;
                if (artistHaircut) {
                    headFrame = 7;
                } else {
                    headFrame = 2;
                }
            } else if (animTick >= frameSpan * 2 && animTick < frameSpan * 3) {
                bodyFrame = 3;
                headXOffset = 11;
                headYOffset = 1;
                if (artistHaircut) {
                    headFrame = 7;
                } else {
                    headFrame = 3;
                }
            } else if (animTick >= frameSpan * 3 && animTick < frameSpan * 4) {
                bodyFrame = 4;
                headXOffset = 9;
                headYOffset = 1;
                if (artistHaircut) {
                    headFrame = 7;
                } else {
                    headFrame = 4;
                }
            } else if (animTick >= frameSpan * 4 && animTick < frameSpan * 5) {
                bodyFrame = 1;
                headXOffset = 9;
                headYOffset = 0;
                if (artistHaircut) {
                    headFrame = 7;
                } else {
                    headFrame = 1;
                }
            } else if (animTick >= frameSpan * 5 && animTick < frameSpan * 6) {
                bodyFrame = 2;
                headXOffset = 12;
                headYOffset = 1;
                if (artistHaircut) {
                    headFrame = 7;
                } else {
                    headFrame = 2;
                }
            } else if (animTick >= frameSpan * 6 && animTick < frameSpan * 7) {
                bodyFrame = 3;
                headXOffset = 10;
                headYOffset = 1;
                if (artistHaircut) {
                    headFrame = 7;
                } else {
                    headFrame = 3;
                }
            } else if (animTick >= frameSpan * 7 && animTick < frameSpan * 8) {
                bodyFrame = 4;
                headXOffset = 10;
                headYOffset = 1;
                if (artistHaircut) {
                    headFrame = 7;
                } else {
                    headFrame = 4;
                }
            }
        } else if (moveDir == 4 && actable && !stunned) {
            canMove = false;
            if (levelImage.stage == 2) {
                // shiftScroll goes left here because moveDir is 4, even though the argument is
                // positive.
                shiftScroll(6);
                frameSpan = 1;
            } else {
                posX -= 2;
                frameSpan = 3;
            }
            facingLeft = true;
            if (animTick < frameSpan) {
                bodyFrame = 1;
                if (artistHaircut) {
                    headFrame = 7;
                    headXOffset = 7;
                    headYOffset = 0;
                } else {
                    headFrame = 1;
                    headXOffset = 6;
                    headYOffset = 0;
                }
            } else if (animTick >= frameSpan && animTick < frameSpan * 2) {
                bodyFrame = 2;
                if (artistHaircut) {
                    headFrame = 7;
                    headXOffset = 5;
                    headYOffset = 1;
                } else {
                    headFrame = 2;
                    headXOffset = 4;
                    headYOffset = 1;
                }
            } else if (animTick >= frameSpan * 2 && animTick < frameSpan * 3) {
                bodyFrame = 3;
                if (artistHaircut) {
                    headFrame = 7;
                    headXOffset = 6;
                    headYOffset = 1;
                } else {
                    headFrame = 3;
                    headXOffset = 5;
                    headYOffset = 1;
                }
            } else if (animTick >= frameSpan * 3 && animTick < frameSpan * 4) {
                bodyFrame = 4;
                if (artistHaircut) {
                    headFrame = 7;
                    headXOffset = 7;
                    headYOffset = 1;
                } else {
                    headFrame = 4;
                    headXOffset = 6;
                    headYOffset = 1;
                }
            } else if (animTick >= frameSpan * 4 && animTick < frameSpan * 5) {
                bodyFrame = 1;
                if (artistHaircut) {
                    headFrame = 7;
                    headXOffset = 7;
                    headYOffset = 0;
                } else {
                    headFrame = 1;
                    headXOffset = 6;
                    headYOffset = 0;
                }
            } else if (animTick >= frameSpan * 5 && animTick < frameSpan * 6) {
                bodyFrame = 2;
                if (artistHaircut) {
                    headFrame = 7;
                    headXOffset = 5;
                    headYOffset = 1;
                } else {
                    headFrame = 2;
                    headXOffset = 4;
                    headYOffset = 1;
                }
            } else if (animTick >= frameSpan * 6 && animTick < frameSpan * 7) {
                bodyFrame = 3;
                if (artistHaircut) {
                    headFrame = 7;
                    headXOffset = 6;
                    headYOffset = 1;
                } else {
                    headFrame = 3;
                    headXOffset = 5;
                    headYOffset = 1;
                }
            } else if (animTick >= frameSpan * 7 && animTick < frameSpan * 8) {
                bodyFrame = 4;
                if (artistHaircut) {
                    headFrame = 7;
                    headXOffset = 7;
                    headYOffset = 1;
                } else {
                    headFrame = 4;
                    headXOffset = 6;
                    headYOffset = 1;
                }
            }
        } else {
            canMove = true;
            if (moveMode == 1 && levelImage.stage != 2) {
                bodyFrame = 5;
                facingLeft = false;
                if (artistHaircut) {
                    headFrame = 8;
                    headXOffset = 7;
                    headYOffset = 2;
                } else {
                    headFrame = 6;
                    headXOffset = 8;
                    headYOffset = 1;
                }
            } else if (moveMode == 3 && levelImage.stage != 2) {
                bodyFrame = 5;
                facingLeft = false;
                if (artistHaircut) {
                    headFrame = 9;
                    headXOffset = 8;
                    headYOffset = 2;
                } else {
                    headFrame = 5;
                    headXOffset = 8;
                    headYOffset = 1;
                }
            } else if (moveMode == 2) {
                bodyFrame = 0;
                facingLeft = false;
                if (artistHaircut) {
                    headFrame = 7;
                    headXOffset = 7;
                    headYOffset = 0;
                } else {
                    headFrame = 0;
                    headXOffset = 9;
                    headYOffset = 0;
                }
            } else if (moveMode == 4) {
                bodyFrame = 0;
                facingLeft = true;
                if (artistHaircut) {
                    headFrame = 7;
                    headXOffset = 8;
                    headYOffset = 0;
                } else {
                    headFrame = 0;
                    headXOffset = 7;
                    headYOffset = 0;
                }
            }
        }
        // Runs after the pose choice so any active sequence overwrites the walk pose for this
        // call.
        updateAction();
        // Collisions are skipped while introActive is set; the collision handlers set it, so each
        // trigger fires once until advanceLevel clears it.
        if (!game.introActive) {
            checkCollisions();
        }
        if (levelImage.stage == 2) {
            updateCatChase();
        }
    }

    /**
     * Steers the cat by its screen distance from the player. Under 25 pixels the cat stops and
     * calms; from 25 to 34 it stops and, if the player is free, out of dialogue and the cat's
     * world x is within 60 to 850, it turns angry and grabs the player as actionType 4; from 35 up
     * it walks. Example: posX 60, catX 100, scrollX 20 gives catRelative 80 and distance 20, so
     * the cat stops.
     */
    private void updateCatChase() {
        if (catChasing && !game.fadeOut) {
            int catRelative = levelImage.catX - levelImage.scrollX;
            // The cat faces the player: when the player is at or right of the cat, catFacingLeft
            // is false.
            if (posX >= catRelative) {
                levelImage.catFacingLeft = false;
            } else {
                levelImage.catFacingLeft = true;
            }
            int absDist = Math.abs(posX - catRelative);
            if (absDist < 25) {
                levelImage.catMoving = false;
                levelImage.catAngry = false;
            } else {
                if (absDist >= 25 && absDist < 35) {
                    levelImage.catMoving = false;
                    if (grabState == 0 && !attached && !game.dialogueActive
                            && levelImage.catX <= 850 && levelImage.catX >= 60) {
                        levelImage.catAngry = true;
                        // The grab waits for canMove, so a player who is walking or mid-sequence
                        // is only made the target of the angry state.
                        if (canMove) {
                            attached = true;
                            actionType = 4;
                        }
                    }
                } else if (absDist >= 35) {
                    levelImage.catMoving = true;
                    levelImage.catAngry = false;
                }
            }
        }
    }

    /**
     * Adds delta, then clamps to 0..20. The exit request is tested before clamping so a drop to or
     * below zero is seen; it is skipped only when the game has ended with selectedIndex 1.
     * Example: energy 1 with delta -1 becomes 0 and sets exitRequested.
     */
    private void changeEnergy(int delta) {
        energy += delta;
        if (!game.ended || game.selectedIndex != 1) {
            if (energy <= 0) {
                game.exitRequested = true;
            }
        }
        if (energy <= 0) {
            energy = 0;
        }
        if (energy > 20) {
            energy = 20;
        }
    }

    /**
     * Moves either the sprite or the stage-2 view by delta. Left wins when moveDir or moveMode is
     * 4; otherwise right applies when either is 2; with neither, nothing moves. Going right, the
     * sprite walks until posX passes scrollThreshold, then scrollX advances. Example: threshold
     * 60, posX 58, delta 6 gives posX 64; the next call scrolls instead. A negative delta, as
     * findGrabTarget can pass, moves the other way.
     */
    private void shiftScroll(int delta) {
        if (moveDir != 4 && moveMode != 4) {
            if (moveDir == 2 || moveMode == 2) {
                if (posX <= scrollThreshold) {
                    posX += delta;
                } else {
                    levelImage.scrollX += delta;
                }
                // At the right end the view is clamped to maxScroll and the sprite walks on until
                // 30 pixels from the screen edge.
                if (levelImage.scrollX >= maxScroll) {
                    levelImage.scrollX = maxScroll;
                    if (posX <= game.screenWidth - 30) {
                        posX += delta;
                    } else if (posX <= scrollThreshold) {
                        posX += delta;
                    }
                }
            }
        } else {
            // Going left, the sprite walks back to the threshold first, then the view scrolls
            // toward 0.
            if (posX > scrollThreshold) {
                posX -= delta;
            } else {
                levelImage.scrollX -= delta;
            }
            // At scrollX 0 the view is clamped and the sprite may walk to x 5, where
            // checkZoneChange leaves stage 2.
            if (levelImage.scrollX <= 0) {
                levelImage.scrollX = 0;
                if (posX >= 5) {
                    posX -= delta;
                }
            }
        }
    }

    /**
     * Runs at most one timed sequence per call, with priority stunned, rebounding, attached,
     * knockedBack, advancing phaseStep once per call. Each sets canMove false while it lasts and
     * clears its flag and phaseStep at the end.
     */
    private void updateAction() {
        if (stunned) {
            canMove = false;
            // Jump: steps 0 and 1 hold the crouch pose; step 2 rises 3 pixels, step 3 rises 6
            // more, step 5 tries to grab and otherwise falls 9. The offsets add to zero, so a
            // missed jump lands at its starting height.
            if (phaseStep > 1) {
                if (phaseStep == 2) {
                    posY -= 3;
                    shiftScroll(6);
                    phaseStep++;
                    bodyFrame = 1;
                    if (artistHaircut) {
                        headFrame = 7;
                    } else {
                        headFrame = 1;
                    }
                    if (moveMode == 2) {
                        headXOffset = 9;
                        headYOffset = 0;
                    } else if (moveMode == 4) {
                        if (artistHaircut) {
                            headXOffset = 7;
                            headYOffset = 0;
                        } else {
                            headXOffset = 6;
                            headYOffset = 0;
                        }
                    }
                } else if (phaseStep > 2 && phaseStep <= 4) {
                    if (phaseStep == 3) {
                        posY -= 6;
                        shiftScroll(8);
                    }
                    phaseStep++;
                    bodyFrame = 2;
                    if (artistHaircut) {
                        headFrame = 7;
                    } else {
                        headFrame = 2;
                    }
                    if (moveMode == 2) {
                        headXOffset = 12;
                        headYOffset = 1;
                    } else if (moveMode == 4) {
                        if (artistHaircut) {
                            headXOffset = 5;
                            headYOffset = 1;
                        } else {
                            headXOffset = 4;
                            headYOffset = 1;
                        }
                    }
                } else if (phaseStep >= 5 && phaseStep < 7) {
                    if (phaseStep == 5) {
                        // A successful grab ends the jump at once; with grabState 1 the view and
                        // position are saved for enterZone to restore after a later fall.
                        grabbed = findGrabTarget();
                        if (grabbed) {
                            if (grabState == 1) {
                                savedScrollX = levelImage.scrollX - 12;
                                savedPosX = posX;
                            }
                            phaseStep = 0;
                            stunned = false;
                        } else {
                            posY += 9;
                            shiftScroll(6);
                        }
                    }
                    phaseStep++;
                    bodyFrame = 10;
                    if (artistHaircut) {
                        headFrame = 7;
                    } else {
                        headFrame = 1;
                    }
                    if (moveMode == 2) {
                        if (artistHaircut) {
                            headXOffset = 11;
                            headYOffset = 6;
                        } else {
                            headXOffset = 9;
                            headYOffset = 4;
                        }
                    } else if (moveMode == 4) {
                        if (artistHaircut) {
                            headXOffset = 5;
                            headYOffset = 6;
                        } else {
                            headXOffset = 8;
                            headYOffset = 4;
                        }
                    }
                    // Still holding an object from before while this grab failed: the view slides
                    // 6 more pixels.
                    if (!grabbed && grabState != 0) {
                        shiftScroll(6);
                    }
                    // At step 6 the scan is repeated to refresh grabIndex and grabState while
                    // holding.
                    if (grabState != 0 && phaseStep == 6) {
                        findGrabTarget();
                    }
                } else {
                    stunned = false;
                    phaseStep = 0;
                }
            } else {
                phaseStep++;
                bodyFrame = 10;
                if (artistHaircut) {
                    headFrame = 7;
                } else {
                    headFrame = 1;
                }
                if (moveMode == 2) {
                    if (artistHaircut) {
                        headXOffset = 11;
                        headYOffset = 6;
                    } else {
                        headXOffset = 9;
                        headYOffset = 4;
                    }
                } else if (moveMode == 4) {
                    if (artistHaircut) {
                        headXOffset = 5;
                        headYOffset = 6;
                    } else {
                        headXOffset = 8;
                        headYOffset = 4;
                    }
                }
            }
        } else if (rebounding) {
            canMove = false;
            // Rebound: steps 0 and 1 drop 2 and slide 6; steps 2 and 3 drop 2 and slide 3. Inside
            // this branch phaseStep is at least 2, so the sequence ends once it reaches 4.
            if (phaseStep > 1) {
                if (phaseStep < 2 || phaseStep >= 4) {
                    posY += 2;
                    rebounding = false;
                    phaseStep = 0;
                    // Letting go of a grabState-1 object snaps to ground; otherwise the player may
                    // land on another kind-2 object found by the rescan.
                    if (grabState == 1) {
                        grabIndex = -1;
                        grabState = 0;
                        posY = groundY;
                        onTarget = false;
                    } else {
                        findGrabTarget();
                    }
                    if (grabIndex == -1) {
                        grabState = 0;
                        onTarget = false;
                    }
                } else {
                    phaseStep++;
                    shiftScroll(3);
                    posY += 2;
                    bodyFrame = 10;
                    if (artistHaircut) {
                        headFrame = 7;
                    } else {
                        headFrame = 1;
                    }
                    if (moveMode == 2) {
                        if (artistHaircut) {
                            headXOffset = 11;
                            headYOffset = 6;
                        } else {
                            headXOffset = 9;
                            headYOffset = 4;
                        }
                    } else if (moveMode == 4) {
                        if (artistHaircut) {
                            headXOffset = 5;
                            headYOffset = 6;
                        } else {
                            headXOffset = 8;
                            headYOffset = 4;
                        }
                    }
                }
            } else {
                posY += 2;
                shiftScroll(6);
                phaseStep++;
                bodyFrame = 0;
                if (artistHaircut) {
                    headFrame = 7;
                } else {
                    headFrame = 0;
                }
                if (moveMode == 2) {
                    if (artistHaircut) {
                        headXOffset = 7;
                        headYOffset = 0;
                    } else {
                        headXOffset = 9;
                        headYOffset = 0;
                    }
                } else if (moveMode == 4) {
                    if (artistHaircut) {
                        headXOffset = 8;
                        headYOffset = 0;
                    } else {
                        headXOffset = 7;
                        headYOffset = 0;
                    }
                }
            }
        } else if (attached && !game.fadeOut) {
            canMove = false;
            // The fall is not cleared here; enterZone clears attached once the fade completes.
            if (phaseStep > 2) {
                if (phaseStep <= 6) {
                    phaseStep++;
                    if ((actionType == 1 || actionType == 4) && phaseStep == 4) {
                        posY += 8;
                    } else if (actionType == 2) {
                        if (phaseStep == 4) {
                            posY = posY + 5 + (groundY - posY) / 2;
                        } else if (phaseStep == 5) {
                            posY = groundY + 14;
                        }
                    }
                } else {
                    game.fadeOut = true;
                    phaseStep = 0;
                    changeEnergy(-1);
                }
            } else {
                phaseStep++;
                if (actionType != 4) {
                    shiftScroll(6);
                }
                if (actionType == 1 || actionType == 4) {
                    posY += 2;
                }
                if (actionType == 2) {
                    posY += 10;
                } else if (actionType == 3) {
                    posY += 5;
                }
            }
        } else if (knockedBack) {
            canMove = false;
            phaseStep++;
            if (phaseStep <= 3) {
                if (phaseStep == 1) {
                    posY -= 5;
                    shiftScroll(2);
                }
                bodyFrame = 1;
                if (artistHaircut) {
                    headFrame = 7;
                } else {
                    headFrame = 1;
                }
                if (moveMode == 2) {
                    headXOffset = 9;
                    headYOffset = 0;
                } else if (moveMode == 4) {
                    if (artistHaircut) {
                        headXOffset = 7;
                        headYOffset = 0;
                    } else {
                        headXOffset = 6;
                        headYOffset = 0;
                    }
                }
            } else if (phaseStep > 3) {
                if (phaseStep == 4) {
                    posY = groundY;
                }
                bodyFrame = 10;
                if (artistHaircut) {
                    headFrame = 7;
                } else {
                    headFrame = 1;
                }
                if (moveMode == 2) {
                    if (artistHaircut) {
                        headXOffset = 11;
                        headYOffset = 6;
                    } else {
                        headXOffset = 9;
                        headYOffset = 4;
                    }
                } else if (moveMode == 4) {
                    if (artistHaircut) {
                        headXOffset = 5;
                        headYOffset = 6;
                    } else {
                        headXOffset = 8;
                        headYOffset = 4;
                    }
                }
                if (phaseStep >= 6) {
                    knockedBack = false;
                    phaseStep = 0;
                }
            }
        }
    }

    /**
     * Handles touch triggers. At zero health (hasHazard) it pauses the level once and opens a
     * dialogue; in stage-2 level 3 touching the last static object then restores full health.
     * Otherwise each stage-2 level checks one static object, chosen by game.level, converted to
     * screen x by subtracting scrollX, and opens its dialogue, some also changing health and
     * energy and setting introActive.
     */
    private void checkCollisions() {
        if (levelImage.hasHazard) {
            if (!levelImage.paused) {
                levelImage.paused = true;
                // Because hasHazard is true, attachTo leaves the player where it is and only
                // starts the dialogue; the 50, 50 position is ignored.
                attachTo(50, 50, 21, 22);
            }
            if (levelImage.stage == 2 && levelImage.levelId == 3) {
                int hazardX = levelImage.staticObjects[levelImage.staticCount - 1][1] - levelImage.scrollX;
                int hazardY = levelImage.staticObjects[levelImage.staticCount - 1][2];
                if (overlaps(hazardX, hazardY, 10, 40)) {
                    levelImage.hasHazard = false;
                    levelImage.paused = false;
                    // adjustHealth clamps at 6, so this refills health from any value.
                    adjustHealth(6);
                    attachTo(hazardX, hazardY, 20, -1);
                }
            }
        } else if (levelImage.stage == 2) {
            if (levelImage.levelId == 1) {
                if (game.level == 2) {
                    if (overlaps(levelImage.staticObjects[levelImage.staticCount - 1][1] - levelImage.scrollX,
                            levelImage.staticObjects[levelImage.staticCount - 1][2], 10, 15)) {
                        changeEnergy(2);
                        game.introActive = true;
                    }
                } else if (game.level < 2) {
                    // Before level 2 the object third from the end of the table is checked instead
                    // of the last one.
                    int hazardX = levelImage.staticObjects[levelImage.staticCount - 3][1] - levelImage.scrollX;
                    int hazardY = levelImage.staticObjects[levelImage.staticCount - 3][2];
                    if (overlaps(hazardX, hazardY, 10, 10)) {
                        attachTo(hazardX, hazardY, 6, -1);
                    }
                }
            } else if (levelImage.levelId == 2) {
                int hazardX = levelImage.staticObjects[levelImage.staticCount - 1][1] - levelImage.scrollX;
                int hazardY = levelImage.staticObjects[levelImage.staticCount - 1][2];
                if (overlaps(hazardX, hazardY, 10, 50)) {
                    if (game.level == 3) {
                        adjustHealth(1);
                        changeEnergy(3);
                        game.introActive = true;
                        attachTo(hazardX, hazardY, 14, -1);
                    } else {
                        attachTo(hazardX, hazardY, 13, -1);
                    }
                }
            } else if (levelImage.levelId == 4) {
                if (game.level == 2) {
                    // Level 4 compares against the hayriX/hayriY fields rather than a static
                    // object.
                    int hazardX = levelImage.hayriX - levelImage.scrollX;
                    if (overlaps(hazardX, levelImage.hayriY, 10, 10)) {
                        adjustHealth(-1);
                        attachTo(hazardX, levelImage.hayriY, 8, 9);
                    }
                }
            } else if (levelImage.levelId == 5) {
                int hazardX = levelImage.staticObjects[levelImage.staticCount - 1][1] - levelImage.scrollX;
                int hazardY = levelImage.staticObjects[levelImage.staticCount - 1][2];
                if (overlaps(hazardX, hazardY, 10, 10)) {
                    // With artistHaircut set this trigger gives a different dialogue and no health
                    // or energy change.
                    if (artistHaircut) {
                        attachTo(hazardX, hazardY, 4, 5);
                    } else {
                        adjustHealth(-1);
                        changeEnergy(1);
                        game.introActive = true;
                        attachTo(hazardX, hazardY, 2, 3);
                    }
                }
            } else if (levelImage.levelId == 6) {
                int hazardX = levelImage.staticObjects[levelImage.staticCount - 1][1] - levelImage.scrollX;
                int hazardY = levelImage.staticObjects[levelImage.staticCount - 1][2];
                if (game.level == 5 && overlaps(hazardX, hazardY, 10, 30)) {
                    adjustHealth(2);
                    changeEnergy(3);
                    game.introActive = true;
                    attachTo(hazardX, hazardY, 19, -1);
                }
            } else if (levelImage.levelId == 7) {
                if (game.level == 4) {
                    int hazardX = levelImage.staticObjects[levelImage.staticCount - 1][1] - levelImage.scrollX;
                    int hazardY = levelImage.staticObjects[levelImage.staticCount - 1][2];
                    if (overlaps(hazardX, hazardY, 10, 30)) {
                        adjustHealth(1);
                        game.introActive = true;
                        attachTo(hazardX, hazardY, 18, -1);
                    }
                } else if (game.level < 4) {
                    int hazardX = levelImage.staticObjects[levelImage.staticCount - 2][1] - levelImage.scrollX;
                    int hazardY = levelImage.staticObjects[levelImage.staticCount - 2][2];
                    if (overlaps(hazardX, hazardY, 10, 30)) {
                        attachTo(hazardX, hazardY, 17, -1);
                    }
                }
            }
        }
    }

    /**
     * Inclusive box test of the player's top-left against a point. Example: posX 50, objX 58,
     * rangeX 10 gives 8 <= 10, so x passes.
     */
    private boolean overlaps(int objX, int objY, int rangeX, int rangeY) {
        if (Math.abs(objX - posX) <= rangeX && Math.abs(objY - posY) <= rangeY) {
            return true;
        }
        return false;
    }

    /**
     * Places the player 15 pixels left of the object and opens dialogue dialogue with line
     * dialogueAlt, stored as given even when -1. This does not set attached. In stages 0 and 1 the
     * player also goes 10 pixels below and faces down; in stage 2 y is kept and the player faces
     * right. At zero health the position is left alone.
     */
    private void attachTo(int objX, int objY, int dialogue, int dialogueAlt) {
        if (!levelImage.hasHazard) {
            posX = objX - 15;
            if (levelImage.stage != 2) {
                posY = objY + 10;
                moveMode = 3;
            } else {
                moveMode = 2;
            }
        }
        game.dialogueActive = true;
        game.dialogueIndex = dialogue;
        game.dialogueLine = dialogueAlt;
    }

    /**
     * Looks for a kind-2 dynamic object whose grab point is within 8 pixels of the body reference
     * point and whose top is at most 5 pixels below the feet. Objects above the feet pass the
     * vertical test however high they are. The first match in table order wins, and grabIndex and
     * grabState are updated from it.
     */
    private boolean findGrabTarget() {
        int objKind, objX;
        int objY, distX, distY;
        for (int i = 0; i < levelImage.dynamicCount; i++) {
            objKind = levelImage.dynamicObjects[i][0];
            objX = levelImage.dynamicObjects[i][2];
            objY = levelImage.dynamicObjects[i][3];
            if (objKind == 2) {
                objX -= levelImage.scrollX;
                // Example: posX 40 + hitOffsetX 12 = 52; an object at screen x 42 plus handOffsetX
                // 7 = 49, so distX is 3 and within reach.
                distX = posX + hitOffsetX - (objX + handOffsetX);
                if (Math.abs(distX) <= 8) {
                    distY = objY - (posY + frameHeight);
                    if (distY <= 5) {
                        grabIndex = i;
                        // On a new grab the sprite is slid to line up with the object; with posX
                        // 40 and object x 42 facing right the shift is (42 - 40) - 5 = -3.
                        if (grabState == 0) {
                            if (facingLeft) {
                                shiftScroll((posX - objX) + 5);
                            } else {
                                shiftScroll((objX - posX) - 5);
                            }
                        }
                        grabState = levelImage.dynamicObjects[i][4];
                        return true;
                    }
                }
                continue;
            }
        }
        grabIndex = -1;
        return false;
    }

    // Handles zone triggers and returns whether the current move is allowed
    private boolean canAct() {
        // During a fade no move is allowed and no triggers run, which also stops checkZoneChange
        // firing again for the same exit.
        if (!game.fadeOut) {
            if (levelImage.stage == 0) {
                // In stage 0 the hayriX/hayriY point is already in screen coordinates, since
                // stages 0 and 1 do not scroll.
                if (game.level == 1 && overlaps(levelImage.hayriX, levelImage.hayriY, 10, 10)) {
                    attachTo(levelImage.hayriX, levelImage.hayriY, 0, 1);
                } else if (game.level == 3 && overlaps(levelImage.hayriX, levelImage.hayriY, 10, 10)) {
                    attachTo(levelImage.hayriX, levelImage.hayriY, 11, 12);
                } else if (game.level == 4 && overlaps(levelImage.hayriX, levelImage.hayriY, 10, 10)) {
                    attachTo(levelImage.hayriX, levelImage.hayriY, 15, 16);
                }
                if (checkZoneChange()) {
                    return false;
                }
                return canMoveInStartScene();
            }
            if (levelImage.stage == 1) {
                if (checkZoneChange()) {
                    return false;
                }
                return canMoveInMidScene();
            }
            if (levelImage.stage == 2) {
                if (checkZoneChange()) {
                    return false;
                }
                return checkRideTarget();
            }
            return true;
        }
        return false;
    }

    /**
     * Decides whether the pressed direction may move in stage 2 and starts fall or rebound
     * sequences from nearby dynamic objects. Columns used: 0 kind, 1 interaction type, 2 and 3
     * world position, 4 to 7 per-kind values. Without a held object the first matching object
     * decides; with one, its column 6 direction and column 7 flag decide.
     */
    private boolean checkRideTarget() {
        int interactType, objKind, objX, objY;
        int relX, distX, distY;
        if (grabState == 0) {
            for (int i = 0; i < levelImage.dynamicCount; i++) {
                interactType = levelImage.dynamicObjects[i][1];
                objKind = levelImage.dynamicObjects[i][0];
                objX = levelImage.dynamicObjects[i][2];
                objY = levelImage.dynamicObjects[i][3];
                relX = objX - levelImage.scrollX;
                if (objKind == 1) {
                    distX = Math.abs(posX + hitOffsetX - (objX - levelImage.scrollX + 10));
                    distY = Math.abs(posY + hitOffsetY - (objY + 12));
                    // Touching a kind-1 object of type 32 or 33 near its point (x + 10, y + 12)
                    // starts a type-3 fall and blocks the step.
                    if ((interactType == 32 || interactType == 33) && distX <= 6 && distY <= 4) {
                        savedScrollX = levelImage.scrollX;
                        actionType = 3;
                        attached = true;
                        return false;
                    }
                } else if (objKind == 3) {
                    distX = Math.abs(posX + hitOffsetX - (objX - levelImage.scrollX + 8));
                    distY = Math.abs(posY + hitOffsetY - (objY + 17));
                    if (distX <= 10 && distY <= 16) {
                        int trigger = levelImage.dynamicObjects[i][4];
                        // A type-31 kind-3 object blocks only the direction stored in its column
                        // 4; other kind-3 types have no effect.
                        if (interactType == 31) {
                            if (moveDir != trigger) {
                                return true;
                            }
                            return false;
                        }
                    }
                } else if (objKind == 2) {
                    int gripReady = levelImage.dynamicObjects[i][4];
                    int gripMode = levelImage.dynamicObjects[i][6];
                    if (gripReady == 1) {
                        // relX is reused first for the horizontal gap and then for the vertical
                        // one.
                        relX = posX + hitOffsetX - (relX + handOffsetX);
                        if (Math.abs(relX) <= 14) {
                            relX = objY - (posY + frameHeight);
                            if (relX <= 5) {
                                onTarget = true;
                                targetIndex = i;
                                // Walking in the object's column-6 direction is blocked while
                                // standing at it; up then starts the jump through onTarget.
                                if (moveDir == gripMode) {
                                    return false;
                                }
                                return true;
                            }
                        }
                    }
                    // Each kind-2 object out of reach clears onTarget, so only a reachable object
                    // later in the table keeps it set.
                    onTarget = false;
                }
            }
        } else if (grabIndex != -1) {
            int rideMode = levelImage.dynamicObjects[grabIndex][6];
            int riding = levelImage.dynamicObjects[grabIndex][7];
            // Pressing the held object's direction starts a fall using its column-5 action, unless
            // its column-7 flag is 1.
            if (moveDir == rideMode) {
                if (riding == 1) {
                    return false;
                }
                actionType = levelImage.dynamicObjects[grabIndex][5];
                attached = true;
                return false;
            }
            // Up is allowed when facing the object's direction; otherwise the player drops back.
            if (moveDir == 1) {
                if (moveMode == rideMode) {
                    return true;
                }
                stunned = false;
                rebounding = true;
                return false;
            }
            // Pressing the opposite horizontal direction also drops back.
            if ((rideMode == 2 && moveDir == 4)
                    || (rideMode == 4 && moveDir == 2)) {
                rebounding = true;
                return false;
            }
        }
        return true;
    }

    /**
     * Walkable area of stage 1 as hard-coded bands of posY with an x limit per band, checked for
     * the pressed direction before the step. Example: up at posY 20 and posX 85 is refused; down
     * at posY 95 and posX 30 falls in the 90..97 band with posX < 40 and is refused.
     */
    private boolean canMoveInMidScene() {
        if (moveDir == 1) {
            if (posY <= 18) {
                return false;
            }
            if (posY > 18 && posY < 25) {
                if (posX > 80) {
                    return false;
                }
                if (posX < 18) {
                    return false;
                }
                return true;
            }
            if ((posY > 90) && (posX > 83)) {
                return false;
            }
            return true;
        }
        if (moveDir == 3) {
            if ((posY > 40) && (posY < 60) && (posX > 80)) {
                return false;
            }
            if ((posY >= 72) && (posY < 80) && (posX < 5)) {
                return false;
            }
            if ((posY >= 80) && (posY < 90) && (posX < 14)) {
                return false;
            }
            if ((posY >= 90) && (posY < 98) && (posX < 40)) {
                return false;
            }
            if (posY > 98) {
                return false;
            }
            return true;
        }
        if (moveDir == 4) {
            if ((posY <= 26) && (posX < 31)) {
                return false;
            }
            if ((posY > 26) && (posY <= 82) && (posX <= 0)) {
                return false;
            }
            if ((posY > 82) && (posY <= 93) && (posX <= 13)) {
                return false;
            }
            if ((posY > 93) && (posY <= 105) && (posX <= 40)) {
                return false;
            }
            return true;
        }
        if (moveDir == 2) {
            if ((posY <= 26) && (posX > 80)) {
                return false;
            }
            if ((posY > 26) && (posY <= 50) && (posX > 85)) {
                return false;
            }
            if ((posY > 50) && (posY <= 90) && (posX > 78)) {
                return false;
            }
            if ((posY > 90) && (posX > 90)) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Walkable area of stage 0 by the same method. Example: right at posY 50 and posX 80 is
     * refused because posY < 65 and posX > 75.
     */
    private boolean canMoveInStartScene() {
        if (moveDir == 1) {
            if (posY < 45) {
                return false;
            }
            if (posY < 65 && posX > 75) {
                return false;
            }
            return true;
        }
        if (moveDir == 3 && posY > 105) {
            return false;
        }
        if (moveDir == 4 && posX < 16) {
            return false;
        }
        if (moveDir == 2) {
            if (posY < 65 && posX > 75) {
                return false;
            }
            if (posY >= 65 && posX > 100) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Exit lines of stages 0 and 1 come from levelLayouts[stage], one row per exit: column 0 the
     * target id, 1 the line orientation, 2 and 3 its start, 4 its far end. Orientation 1 needs
     * posX inside [zoneX, bounds] and posY within 5 of zoneY; orientation 2 needs posY inside
     * [zoneY, bounds] and posX within 10 of zoneX. A hit starts the fade and switches stage.
     */
    private boolean checkZoneChange() {
        int direction, zoneX, zoneY, bounds;
        int nextId;
        if (levelImage.stage != 2) {
            for (int i = 0; i < zoneCount; i++) {
                direction = levelImage.levelLayouts[levelImage.stage][i][1];
                zoneX = levelImage.levelLayouts[levelImage.stage][i][2];
                zoneY = levelImage.levelLayouts[levelImage.stage][i][3];
                bounds = levelImage.levelLayouts[levelImage.stage][i][4];
                if (direction == 1) {
                    if (posX >= zoneX && posX <= bounds) {
                        if (Math.abs(posY - zoneY) <= 5) {
                            game.fadeOut = true;
                            nextId = levelImage.levelLayouts[levelImage.stage][i][0];
                            // Target 0 on a horizontal line switches to stage 1 and target 8 on a
                            // vertical line to stage 0; levelId then stays 0, so enterZone uses
                            // its default spawn point.
                            if (nextId == 0) {
                                levelImage.stage = 1;
                                return false;
                            }
                            // Other targets open a stage-2 level, whose images must be loaded
                            // before it is drawn.
                            levelImage.stage = 2;
                            levelImage.levelId = nextId;
                            levelImage.loadLevelImages();
                            return false;
                        }
                    }
                } else if (direction == 2) {
                    if (posY >= zoneY && posY <= bounds) {
                        if (Math.abs(posX - zoneX) <= 10) {
                            game.fadeOut = true;
                            nextId = levelImage.levelLayouts[levelImage.stage][i][0];
                            if (nextId == 8) {
                                levelImage.stage = 0;
                                return false;
                            }
                            levelImage.stage = 2;
                            levelImage.levelId = nextId;
                            levelImage.loadLevelImages();
                            return false;
                        }
                    }
                }
            }
            return false;
        }
        // In stage 2 walking to x 5 or less leaves the level: levels 1 to 3 return to stage 0,
        // levels 4 to 7 to stage 1, and the cat stops chasing.
        if (posX <= 5) {
            if (levelImage.levelId == 1 || levelImage.levelId == 2 || levelImage.levelId == 3) {
                levelImage.stage = 0;
            } else if (levelImage.levelId == 4 || levelImage.levelId == 5 || levelImage.levelId == 6 || levelImage.levelId == 7) {
                levelImage.stage = 1;
            }
            game.fadeOut = true;
            catChasing = false;
        }
        return false;
    }

    /**
     * Places the player once a stage switch has taken effect. For stages 0 and 1 the spawn point
     * depends on the stage-2 levelId being left, which is then reset to 0 and the exit count
     * refreshed. In stage 2 it either restores the player after an attached fall or starts a fresh
     * entry.
     */
    void enterZone() {
        if (levelImage.stage == 0) {
            if (levelImage.levelId == 1) {
                // Example: leaving stage-2 level 1 at its left edge lands in stage 0 at (70, 70)
                // facing left.
                posX = 70;
                posY = 70;
                moveMode = 4;
            } else if (levelImage.levelId == 2) {
                posX = 33;
                posY = 48;
                moveMode = 3;
            } else if (levelImage.levelId == 3) {
                posX = 23;
                posY = 94;
                moveMode = 2;
            } else {
                posX = 66;
                posY = 46;
                moveMode = 3;
            }
            levelImage.levelId = 0;
            zoneCount = levelImage.levelLayouts[levelImage.stage].length;
        } else if (levelImage.stage == 1) {
            if (levelImage.levelId == 4) {
                posX = 65;
                posY = 25;
                moveMode = 3;
            } else if (levelImage.levelId == 5) {
                posX = 85;
                posY = 35;
                moveMode = 3;
            } else if (levelImage.levelId == 6) {
                posX = 17;
                posY = 28;
                moveMode = 3;
            } else if (levelImage.levelId == 7) {
                posX = 78;
                posY = 98;
                moveMode = 4;
            } else {
                posX = 20;
                posY = 80;
            }
            levelImage.levelId = 0;
            zoneCount = levelImage.levelLayouts[levelImage.stage].length;
        } else if (levelImage.stage == 2) {
            // Returning from a fall: a type-3 fall puts the view 10 pixels back against the
            // walking direction, a cat grab pushes an angry cat 35 pixels away, and any other fall
            // restores the saved position and view of the ride target and releases the grab.
            if (attached) {
                attached = false;
                if (actionType == 3) {
                    posY = groundY;
                    if (moveDir == 2) {
                        levelImage.scrollX = savedScrollX - 10;
                    } else if (moveDir == 4) {
                        levelImage.scrollX = savedScrollX + 10;
                    }
                } else if (actionType == 4) {
                    posY = groundY;
                    if (levelImage.catAngry) {
                        if (!levelImage.catFacingLeft) {
                            levelImage.catX -= 35;
                        } else {
                            levelImage.catX += 35;
                        }
                    }
                } else {
                    int rideMode = levelImage.dynamicObjects[targetIndex][6];
                    posX = savedPosX;
                    if (rideMode == 2) {
                        levelImage.scrollX = savedScrollX;
                    } else if (rideMode == 4) {
                        // For a left-facing ride the view is restored frameWidth (23) pixels
                        // further right than saved.
                        levelImage.scrollX = savedScrollX + frameWidth;
                    }
                    moveMode = rideMode;
                    grabState = 0;
                    onTarget = false;
                }
                resetTimer = 0;
            } else {
                // Fresh entry starts at x 15 with the cat at world x 30, calm and facing right.
                posX = 15;
                zoneCount = 0;
                moveMode = 2;
                levelImage.catX = 30;
                levelImage.catFacingLeft = false;
                levelImage.catMoving = false;
                levelImage.catAngry = false;
            }
            bodyFrame = 4;
            headFrame = 2;
            posY = groundY;
            catChasing = true;
        }
    }

    /**
     * Moves from one game level to the next once an intro dialogue is done: clears introActive,
     * updates the score, bumps game.level from 1 up to 5 and repositions the hayri fields. Level 1
     * adds the haircut and level 2 swaps in the costume body. At level 5 or more only the cat is
     * reset.
     */
    void advanceLevel() {
        game.introActive = false;
        game.updateScoreBonus();
        if (game.level == 1) {
            artistHaircut = true;
            game.level++;
            levelImage.hayriLevelId = 2;
            levelImage.hayriStage = 4;
            levelImage.hayriX = 856;
            levelImage.hayriY = 52;
        } else if (game.level == 2) {
            inCostume = true;
            // inCostume is set first, so draw already uses costumeFallImage when loadBodyFrames
            // drops fallImage.
            loadBodyFrames();
            game.level++;
            levelImage.hayriLevelId = 0;
            levelImage.hayriStage = 0;
            levelImage.hayriX = 96;
            levelImage.hayriY = 75;
        } else if (game.level == 3) {
            game.level++;
            levelImage.hayriLevelId = 0;
            levelImage.hayriStage = 0;
            levelImage.hayriX = 52;
            levelImage.hayriY = 70;
        } else if (game.level == 4) {
            game.level++;
            levelImage.hayriLevelId = 2;
            levelImage.hayriStage = 6;
            levelImage.hayriX = 882;
            levelImage.hayriY = 55;
        }
        // The cat is reset to world x 878, calm and facing left, for the next level.
        levelImage.catFacingLeft = true;
        levelImage.catX = 878;
        levelImage.catMoving = false;
        levelImage.catAngry = false;
    }

    /**
     * Advances the walk counter and the idle health drain. With frameSpan 3 animTick runs 0 to 24
     * and wraps to 0 on the following tick.
     */
    void tick() {
        animTick++;
        if (animTick > frameSpan * 8) {
            animTick = 0;
        }
        if (!game.dialogueActive && !game.fadeOut) {
            // The drain counts every tick outside dialogue and fade, whether or not the player
            // moves, and is skipped only when the game has ended with selectedIndex 0.
            if (!game.ended || game.selectedIndex != 0) {
                idleTimer++;
                if (idleTimer > 1000) {
                    idleTimer = 0;
                    adjustHealth(-1);
                }
            }
        }
    }

    /**
     * Gains always apply; losses are skipped when the game has ended with selectedIndex 0. The
     * result is clamped to 0..6, and reaching 0 raises hasHazard, which checkCollisions turns into
     * a paused dialogue. Example: health 1 with delta -1 becomes 0 and raises hasHazard.
     */
    private void adjustHealth(int delta) {
        if (delta >= 0) {
            health += delta;
        } else if (!game.ended || game.selectedIndex != 0) {
            health += delta;
        }
        if (health <= 0) {
            health = 0;
            levelImage.hasHazard = true;
        } else if (health > 6) {
            health = 6;
        }
    }

    /**
     * Re-cuts all body frames from costumeImage with the same layout as the plain strip, so every
     * pose index keeps its meaning. If an exception occurs, the frames already replaced stay and
     * the rest keep their old images.
     */
    private void loadBodyFrames() {
        fallImage = null;
        try {
            for (int i = 0; i < bodyFrames.length; i++) {
                // Each frame is a new image filled with ARGB 0, so it starts fully transparent and
                // only the strip's pixels show.
                bodyFrames[i] = DirectUtils.createImage(frameWidth, frameHeight, 0);
                // Drawing the strip at -frameWidth * i copies its i-th cell; frame 3 takes strip
                // columns 69 to 91.
                bodyFrames[i].getGraphics().drawImage(costumeImage, -frameWidth * i, 0, Graphics.TOP | Graphics.LEFT);
            }
        } catch (Exception e) {
            System.out.println("FerhatCostume Image Loading Problem" + e.toString());
        }
    }

    /**
     * Loads the body, head, costume and fall images and cuts the body strip into 11 frames and the
     * head strip into 10. A failed load skips everything after it and leaves array entries null.
     */
    private void loadImages() {
        try {
            costumeImage = Image.createImage("/images/ferhat_costume.png");
            fallImage = Image.createImage("/images/ferhat_fall1.png");
            costumeFallImage = Image.createImage("/images/ferhat_fall2.png");
            Image srcBody = Image.createImage("/images/ferhat_body.png");
            int i;
            for (i = 0; i < bodyFrames.length; i++) {
                bodyFrames[i] = DirectUtils.createImage(frameWidth, frameHeight, 0);
                bodyFrames[i].getGraphics().drawImage(srcBody, -frameWidth * i, 0, Graphics.TOP | Graphics.LEFT);
            }
            Image srcHead = Image.createImage("/images/ferhat_head.png");
            for (i = 0; i < headFrames.length; i++) {
                headFrames[i] = DirectUtils.createImage(headWidth, headHeight, 0);
                headFrames[i].getGraphics().drawImage(srcHead, -headWidth * i, 0, Graphics.TOP | Graphics.LEFT);
            }
            // Only the source strips are released; costumeImage is kept for loadBodyFrames.
            srcBody = null;
            srcHead = null;
            System.gc();
        } catch (Exception e) {
            System.out.println("Ferhat Image Loading Problem" + e.toString());
        }
    }
}
