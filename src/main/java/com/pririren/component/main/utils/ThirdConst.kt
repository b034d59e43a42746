/*
 * Converts numeric string codes to Chinese display text and back. The title functions look up one
 * fv code. getFeatureStateLabel and getFeatureStateValue take a featureType, fv and fc triple and
 * walk nested when blocks, one level per argument. Every lookup depends only on its arguments. An
 * unmatched code at any level gives an empty string instead of throwing, so callers must treat ""
 * as not found.
 */
package com.pririren.component.main.utils

object ThirdConst {
    /**
     * Codes are compared as exact strings, so "0111" or " 111" fall through to the empty title.
     */
    fun getFeatureTitle(fv: String): String = when (fv) {
        "111" -> "电源"
        "112" -> "模式设置"
        "113" -> "风速设置"
        "114" -> "温度设置"
        else -> ""
    }

    /**
     * Only "112" differs from the other title functions; "111" gets the same title in all three.
     */
    fun getInputSourceTitle(fv: String): String = when (fv) {
        "111" -> "电源"
        "112" -> "信号源"
        else -> ""
    }

    /**
     * Codes 115, 117 and 118 appear only here among the title functions.
     */
    fun getPowerAndVolumeTitle(fv: String): String = when (fv) {
        "111" -> "电源"
        "115" -> "音量"
        "117" -> "待机"
        "118" -> "开机音量设置"
        else -> ""
    }

    /** Maps a feature code to its display text */
    fun getFeatureStateLabel(featureType: String, fv: String, fc: String): String {
        // Resolves featureType first, then fv, then fc. For example, ("19", "113", "2") gives
        // "中速", but ("19", "115", "1") gives "" because 115 has no branch under 19. Under "19"
        // with "114", fc is returned unchanged when it is a whole number from 16 to 30, so "25"
        // gives "25" and "31" gives "".
        return when (featureType) {
            "37" -> when (fv) {
                "111" -> when (fc) {
                    "1" -> "开"
                    "0" -> "关"
                    else -> ""
                }
                "117" -> when (fc) {
                    "0" -> "工作"
                    "1" -> "待机"
                    else -> ""
                }
                else -> ""
            }
            "36" -> when (fv) {
                "111" -> when (fc) {
                    "1" -> "开"
                    "0" -> "关"
                    else -> ""
                }
                "112" -> when (fc) {
                    "1" -> "HDMI1"
                    "2" -> "HDMI2"
                    "3" -> "S-Vedio"
                    "4" -> "VGA1"
                    "5" -> "VGA2"
                    else -> ""
                }
                else -> ""
            }
            "19" -> when (fv) {
                "111" -> when (fc) {
                    "1" -> "开"
                    "0" -> "关"
                    else -> ""
                }
                "112" -> when (fc) {
                    "0" -> "自动"
                    "1" -> "制冷"
                    "2" -> "制热"
                    "3" -> "送风"
                    "4" -> "除湿"
                    else -> ""
                }
                "113" -> when (fc) {
                    "0" -> "自动"
                    "1" -> "低速"
                    "2" -> "中速"
                    "3" -> "高速"
                    else -> ""
                }
                "114" -> when (fc) {
                    "16", "17", "18", "19", "20", "21", "22", "23",
                    "24", "25", "26", "27", "28", "29", "30" -> fc
                    else -> ""
                }
                else -> ""
            }
            else -> ""
        }
    }

    /** Maps display text back to its feature code */
    fun getFeatureStateValue(featureType: String, fv: String, fc: String): String {
        // Inverse lookup of getFeatureStateLabel: ("19", "112", "制热") gives "2". A label fed back
        // returns its original code wherever both functions hold the pair. Under "37", though,
        // only fv "111" has a branch here, so ("37", "117", "待机") gives "". Under "36" the "111"
        // branch also accepts input names, so "HDMI1" there gives "1", the same code as "开".
        return when (featureType) {
            "37" -> when (fv) {
                "111" -> when (fc) {
                    "开" -> "1"
                    "关" -> "0"
                    else -> ""
                }
                else -> ""
            }
            "36" -> when (fv) {
                "111" -> when (fc) {
                    "开" -> "1"
                    "关" -> "0"
                    "VGA1" -> "4"
                    "VGA2" -> "5"
                    "HDMI1" -> "1"
                    "HDMI2" -> "2"
                    "S-Vedio" -> "3"
                    else -> ""
                }
                "112" -> when (fc) {
                    "VGA1" -> "4"
                    "VGA2" -> "5"
                    "HDMI1" -> "1"
                    "HDMI2" -> "2"
                    "S-Vedio" -> "3"
                    else -> ""
                }
                else -> ""
            }
            "19" -> when (fv) {
                "111" -> when (fc) {
                    "开" -> "1"
                    "关" -> "0"
                    else -> ""
                }
                "112" -> when (fc) {
                    "制冷" -> "1"
                    "制热" -> "2"
                    "自动" -> "0"
                    "送风" -> "3"
                    "除湿" -> "4"
                    else -> ""
                }
                "113" -> when (fc) {
                    "中速" -> "2"
                    "低速" -> "1"
                    "自动" -> "0"
                    "高速" -> "3"
                    else -> ""
                }
                "114" -> when (fc) {
                    "16", "17", "18", "19", "20", "21", "22", "23",
                    "24", "25", "26", "27", "28", "29", "30" -> fc
                    else -> ""
                }
                else -> ""
            }
            else -> ""
        }
    }
}
