/*
 * Picks one standard output size for a media composition from the sizes of its video clips. The
 * composition overload gathers each video clip's display size, swapping width and height for 90 or
 * 270 degree rotation, and hands the array to the array overload. That overload folds the per-clip
 * aspect codes into one shared code and picks a height tier from the smallest shorter side, capped
 * at 720. It then looks the code and tier up among the STANDARD_ constants. Codes 1 to 5 mean
 * 16:9, 4:3, 1:1, 3:4 and 9:16, matching the labels ratioToString prints.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.strategy;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.composition.TVKEmptyTrackClip;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKDefinitionStrategy;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaComposition;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaTrack;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaTrackClip;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TVKDefaultDefinitionStrategy implements ITVKDefinitionStrategy {
    /**
     * Tag passed to every TVKLogUtil call in this class.
     */
    private static String TAG = "mediaComposition";
    private static String FILE = "TVKDefaultDefinitionStrategy.java";

    public TVKDefaultDefinitionStrategy() {
    }

    /**
     * With no composition, no video-track list or an empty one, this returns the shared
     * STANDARD_16_9_RATIO_480P constant itself, not a new Definition as the array overload does.
     */
    @Override
    public ITVKDefinitionStrategy.Definition convertStandardDefinition(ITVKMediaComposition composition) {
        if (composition == null) {
            return STANDARD_16_9_RATIO_480P;
        } else if (composition.getAllVideoTracks() == null) {
            return STANDARD_16_9_RATIO_480P;
        } else if (composition.getAllVideoTracks().size() == 0) {
            return STANDARD_16_9_RATIO_480P;
        } else {
            List<ITVKDefinitionStrategy.Definition> definitionList = new ArrayList<>();
            Iterator definitionIndex = composition.getAllVideoTracks().iterator();

            while (definitionIndex.hasNext()) {
                ITVKMediaTrack definition = (ITVKMediaTrack) definitionIndex.next();
                Iterator clipIndex = definition.getAllTrackClips().iterator();

                while (clipIndex.hasNext()) {
                    ITVKMediaTrackClip clip = (ITVKMediaTrackClip) clipIndex.next();
                    // Skips null and empty placeholder clips, clips with no media info and any
                    // clip whose media type is not 1, so only clips that carry a video size count
                    // toward the result.
                    if (clip == null || clip instanceof TVKEmptyTrackClip || clip.getMediaInfo() == null
                            || clip.getMediaType() != 1) {
                        continue;
                    }

                    // Rotated clips swap width and height
                    if (clip.getMediaInfo().videoRotation != 90 && clip.getMediaInfo().videoRotation != 270) {
                        definitionList.add(new ITVKDefinitionStrategy.Definition(clip.getMediaInfo().videoWidth, clip.getMediaInfo().videoHeight));
                        continue;
                    }

                    // Stored as (height, width), so a 1080x1920 clip with rotation 90 counts as a
                    // 1920x1080 landscape size.
                    definitionList.add(new ITVKDefinitionStrategy.Definition(clip.getMediaInfo().videoHeight, clip.getMediaInfo().videoWidth));
                }
            }

            // When every clip was skipped the list is empty and the 16:9 480p default is returned.
            if (definitionList.size() > 0) {
                ITVKDefinitionStrategy.Definition[] definitionArray = new ITVKDefinitionStrategy.Definition[definitionList.size()];

                for (int index = 0; index < definitionArray.length; ++index) {
                    definitionArray[index] = definitionList.get(index);
                }

                return this.convertStandardDefinition(definitionArray);
            }

            return STANDARD_16_9_RATIO_480P;
        }
    }

    /**
     * Reduces several sizes to one aspect code: each entry is coded on its own, then the codes are
     * merged pairwise from left to right, so three clips coded 1, 1, 2 give 2. Null or empty input
     * gives 1.
     */
    @Override
    public int convertStandardRatio(ITVKDefinitionStrategy.Definition[] definitionArray) {
        if (definitionArray != null && definitionArray.length != 0) {
            if (definitionArray.length == 1) {
                return this.convertStandardRatio(definitionArray[0]);
            } else {
                int ratioA = this.convertStandardRatio(definitionArray[0]);

                for (int ratioB = 1; ratioB < definitionArray.length; ++ratioB) {
                    ratioA = this.convertStandardRatio(ratioA, this.convertStandardRatio(definitionArray[ratioB]));
                }

                return ratioA;
            }
        } else {
            return 1;
        }
    }

    /**
     * The quotient width/height is rounded to two decimals, half-up (rounding mode 4), before
     * bucketing, so 1920x1080 gives 1.7777 and rounds to 1.78.
     */
    @Override
    public int convertStandardRatio(ITVKDefinitionStrategy.Definition dimension) {
        if (dimension == null) {
            return 1;
        } else {
            double originalRatio = (double) dimension.width / (double) dimension.height;
            double simpleRatio = originalRatio;

            try {
                BigDecimal e = new BigDecimal(originalRatio);
                BigDecimal p = e.setScale(2, 4);
                simpleRatio = p.doubleValue();
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Each pair of neighbouring thresholds maps to the same code, so the buckets are: at
            // least 1.54 gives 1, at least 1.165 gives 2, at least 0.875 gives 3, at least 0.655
            // gives 4, and anything lower gives 5; 1.78 gives 1, and 1440x1080 (1.33) gives 2.
            return simpleRatio >= 1.75D ? 1 : (simpleRatio >= 1.54D ? 1 : (simpleRatio >= 1.33D ? 2 : (simpleRatio >= 1.165D ? 2 : (simpleRatio >= 1.0D ? 3 : (simpleRatio >= 0.875D ? 3 : (simpleRatio >= 0.75D ? 4 : (simpleRatio >= 0.655D ? 4 : (simpleRatio >= 0.56D ? 5 : 5))))))));
        }
    }

    /**
     * Merges two codes toward square. Equal codes stay as they are, and a 3 on either side wins.
     * Of two landscape codes (below 3) the larger is kept, and of two portrait codes (above 3) the
     * smaller. One landscape and one portrait code give 3. So 1 and 2 give 2, 5 and 4 give 4, and
     * 2 and 4 give 3.
     */
    private int convertStandardRatio(int ratioA, int ratioB) {
        if (ratioA == ratioB) {
            return ratioA;
        } else if (ratioA != 3 && ratioB != 3) {
            if (ratioA > 3 && ratioB > 3) {
                return ratioA > ratioB ? ratioB : ratioA;
            } else if (ratioA < 3 && ratioB < 3) {
                return ratioA > ratioB ? ratioA : ratioB;
            } else {
                return ratioA > 3 && ratioB < 3 ? 3 : (ratioA < 3 && ratioB > 3 ? 3 : 3);
            }
        } else {
            return 3;
        }
    }

    @Override
    public ITVKDefinitionStrategy.Definition convertStandardDefinition(ITVKDefinitionStrategy.Definition[] definitionArray) {
        if (definitionArray != null && definitionArray.length != 0) {
            int maxLimited = 720;
            int defaultStandardHeight = 480;
            int standardRatio = this.convertStandardRatio(definitionArray);
            // Despite its name, minHeight tracks each size's shorter side, so portrait and
            // landscape entries are compared alike; the smallest across all entries chooses the
            // tier.
            int minHeight = definitionArray[0].height < definitionArray[0].width ? definitionArray[0].height : definitionArray[0].width;

            for (int index = 1; index < definitionArray.length; ++index) {
                int minSide = definitionArray[index].height < definitionArray[index].width ? definitionArray[index].height : definitionArray[index].width;
                if (minHeight > minSide) {
                    minHeight = minSide;
                }
            }

            // A shorter side of at least 900 gives the 1080 tier, at least 600 gives 720, and
            // anything else stays at 480; 1280x720 with 1920x1080 has shorter sides 720 and 1080,
            // so the minimum is 720 and the tier is 720.
            if (minHeight >= 900) {
                defaultStandardHeight = 1080;
            } else if (minHeight >= 600) {
                defaultStandardHeight = 720;
            }

            ITVKDefinitionStrategy.Definition dimension;
            int i;
            // Logs each input size with its own code; this loop does not affect the result.
            for (i = 0; i < definitionArray.length; ++i) {
                dimension = definitionArray[i];
                TVKLogUtil.i(TAG, "definition.width : " + dimension.width + " - definition.height :" + dimension.height + " - definition.ratio : " + this.ratioToString(this.convertStandardRatio(dimension)));
            }

            TVKLogUtil.i(TAG, "definition common ratio : " + this.ratioToString(standardRatio) + " - min height :" + this.heightToString(defaultStandardHeight));
            // The tier is clamped to maxLimited, so an all-1080 input comes out at the 720 tier.
            if (defaultStandardHeight > maxLimited) {
                TVKLogUtil.i(TAG, "[min height :" + defaultStandardHeight + " >  max limited :" + maxLimited + ", down to max limited.");
                defaultStandardHeight = maxLimited;
            }

            // Returns a new Definition copied from the matching STANDARD_ constant, so the caller
            // never gets the shared constant; 1280x720 plus 1920x1080, both coded 1 at tier 720,
            // gives the size of STANDARD_16_9_RATIO_720P.
            if (standardRatio == 1 && defaultStandardHeight == 480) {
                return new ITVKDefinitionStrategy.Definition(STANDARD_16_9_RATIO_480P.width, STANDARD_16_9_RATIO_480P.height);
            } else if (standardRatio == 1 && defaultStandardHeight == 720) {
                return new ITVKDefinitionStrategy.Definition(STANDARD_16_9_RATIO_720P.width, STANDARD_16_9_RATIO_720P.height);
            } else if (standardRatio == 1 && defaultStandardHeight == 1080) {
                return new ITVKDefinitionStrategy.Definition(STANDARD_16_9_RATIO_1080P.width, STANDARD_16_9_RATIO_1080P.height);
            } else if (standardRatio == 2 && defaultStandardHeight == 480) {
                return new ITVKDefinitionStrategy.Definition(STANDARD_4_3_RATIO_480P.width, STANDARD_4_3_RATIO_480P.height);
            } else if (standardRatio == 2 && defaultStandardHeight == 720) {
                return new ITVKDefinitionStrategy.Definition(STANDARD_4_3_RATIO_720P.width, STANDARD_4_3_RATIO_720P.height);
            } else if (standardRatio == 3 && defaultStandardHeight == 480) {
                return new ITVKDefinitionStrategy.Definition(STANDARD_1_1_RATIO_480P.width, STANDARD_1_1_RATIO_480P.height);
            } else if (standardRatio == 3 && defaultStandardHeight == 720) {
                return new ITVKDefinitionStrategy.Definition(STANDARD_1_1_RATIO_720P.width, STANDARD_1_1_RATIO_720P.height);
            } else if (standardRatio == 3 && defaultStandardHeight == 1080) {
                return new ITVKDefinitionStrategy.Definition(STANDARD_1_1_RATIO_1080P.width, STANDARD_1_1_RATIO_1080P.height);
            } else if (standardRatio == 4 && defaultStandardHeight == 480) {
                return new ITVKDefinitionStrategy.Definition(STANDARD_3_4_RATIO_480P.width, STANDARD_3_4_RATIO_480P.height);
            } else if (standardRatio == 4 && defaultStandardHeight == 720) {
                return new ITVKDefinitionStrategy.Definition(STANDARD_3_4_RATIO_720P.width, STANDARD_3_4_RATIO_720P.height);
            } else if (standardRatio == 5 && defaultStandardHeight == 480) {
                return new ITVKDefinitionStrategy.Definition(STANDARD_9_16_RATIO_480P.width, STANDARD_9_16_RATIO_480P.height);
            } else if (standardRatio == 5 && defaultStandardHeight == 720) {
                return new ITVKDefinitionStrategy.Definition(STANDARD_9_16_RATIO_720P.width, STANDARD_9_16_RATIO_720P.height);
            } else if (standardRatio == 5 && defaultStandardHeight == 1080) {
                return new ITVKDefinitionStrategy.Definition(STANDARD_9_16_RATIO_1080P.width, STANDARD_9_16_RATIO_1080P.height);
            } else {
                // Any code and tier pair with no table entry, such as code 2 or 4 with tier 1080,
                // returns the first entry's own size.
                return new ITVKDefinitionStrategy.Definition(definitionArray[0].width, definitionArray[0].height);
            }
        } else {
            return new ITVKDefinitionStrategy.Definition(STANDARD_16_9_RATIO_480P.width, STANDARD_16_9_RATIO_480P.height);
        }
    }

    /**
     * Label for a height tier, used only in log output.
     */
    private String heightToString(int data) {
        if (data == 1080) {
            return "STANDARD_HEIGHT_1080P";
        } else if (data == 720) {
            return "STANDARD_HEIGHT_720P";
        } else {
            return data == 480 ? "STANDARD_HEIGHT_480P" : "No Standard Define";
        }
    }

    /**
     * Label for an aspect code in log output; values outside 1 to 5 print No Standard Define.
     */
    private String ratioToString(int data) {
        if (data == 1) {
            return "STANDARD_RATIO_16 : 9";
        } else if (data == 2) {
            return "STANDARD_RATIO_4 : 3";
        } else if (data == 3) {
            return "STANDARD_RATIO_1 : 1";
        } else if (data == 4) {
            return "STANDARD_RATIO_3 : 4";
        } else {
            return data == 5 ? "STANDARD_RATIO_9 : 16" : "No Standard Define";
        }
    }
}
