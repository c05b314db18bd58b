/*
 * Builds a Material Typography whose fonts depend on the app language. Korean and Japanese get
 * their own sans and serif families, and every other language falls back to Roboto or Chronicle
 * Display. buildTypography fills nine Material slots, each picking its family through
 * getSansSerifFont or getSerifFont. The one exception is h1, which uses BlairItc whatever the
 * language. h7 and body3 add two 13sp styles that are resolved the same way.
 */
package com.galvitor.core.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.galvitor.core.models.localisation.Language
import com.galvitor.core.ui.R

/**
 * BlairItc declares only a Normal face, and h1 is the only style that uses it, always at Normal
 * weight.
 */
private val BlairItc = FontFamily(
    Font(R.font.itc_blair_itc_medium, FontWeight.Normal),
)

private val Roboto = FontFamily(
    Font(R.font.roboto_regular, FontWeight.Normal),
    Font(R.font.roboto_bold, FontWeight.Bold),
)

private val NotoSansKR = FontFamily(
    Font(R.font.noto_sans_kr_regular, FontWeight.Normal),
    Font(R.font.noto_sans_kr_bold, FontWeight.Bold),
)

private val NotoSansJP = FontFamily(
    Font(R.font.noto_sans_jp_regular, FontWeight.Normal),
    Font(R.font.noto_sans_jp_bold, FontWeight.Bold),
)

private val ChronicleDisplay = FontFamily(
    Font(R.font.chronicle_disp_roman, FontWeight.Normal),
    Font(R.font.chronicle_disp_bold, FontWeight.Bold),
)

/**
 * The medium file is registered as Normal and the semi-bold file as Bold, so Korean Bold serif
 * text such as h4 renders in the semi-bold face.
 */
private val SourceHanSerif = FontFamily(
    Font(R.font.source_han_serif_medium, FontWeight.Normal),
    Font(R.font.source_han_serif_semi_bold, FontWeight.Bold),
)

private val NotoSerifJP = FontFamily(
    Font(R.font.noto_serif_jp_regular, FontWeight.Normal),
    Font(R.font.noto_serif_jp_bold, FontWeight.Bold),
)

/**
 * The Typography receiver is never read, so the caller must pass the language again. For example,
 * JAPANESE gives NotoSerifJP at 13sp.
 */
fun Typography.h7(language: Language): TextStyle {
    return TextStyle(
        fontFamily = getSerifFont(language),
        fontWeight = FontWeight.Normal,
        fontSize = 13.sp,
    )
}

/**
 * This is the sans-serif counterpart of h7. For example, KOREAN gives NotoSansKR at 13sp, Normal
 * weight.
 */
fun Typography.body3(language: Language): TextStyle {
    return TextStyle(
        fontFamily = getSansSerifFont(language),
        fontWeight = FontWeight.Normal,
        fontSize = 13.sp,
    )
}

/**
 * Call this again when the language changes, because every font family here is fixed at build
 * time.
 */
fun buildTypography(language: Language) = Typography(
    h1 = TextStyle(
        fontFamily = BlairItc,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
    ),

    h2 = TextStyle(
        fontFamily = getSansSerifFont(language),
        fontWeight = FontWeight.Bold,
        fontSize = 15.sp,
    ),

    h3 = TextStyle(
        fontFamily = getSansSerifFont(language),
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
    ),

    h4 = TextStyle(
        fontFamily = getSerifFont(language),
        fontWeight = FontWeight.Bold,
        fontSize = 26.sp,
    ),

    h5 = TextStyle(
        fontFamily = getSansSerifFont(language),
        fontWeight = FontWeight.Normal,
        fontSize = 24.sp,
    ),

    h6 = TextStyle(
        fontFamily = getSansSerifFont(language),
        fontWeight = FontWeight.Normal,
        fontSize = 20.sp,
    ),

    body1 = TextStyle(
        fontFamily = getSansSerifFont(language),
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
    ),

    body2 = TextStyle(
        fontFamily = getSansSerifFont(language),
        fontWeight = FontWeight.Normal,
        fontSize = 11.sp,
    ),

    button = TextStyle(
        fontFamily = getSansSerifFont(language),
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
    ),
)

private fun getSansSerifFont(language: Language): FontFamily {
    // Only KOREAN and JAPANESE are matched; every other Language value, including any added later,
    // falls to Roboto.
    return when (language) {
        Language.KOREAN -> NotoSansKR
        Language.JAPANESE -> NotoSansJP
        else -> Roboto
    }
}

/**
 * This is public, unlike the sans-serif lookup, and keeps the same mapping shape with
 * ChronicleDisplay as the fallback.
 */
fun getSerifFont(language: Language): FontFamily {
    return when (language) {
        Language.KOREAN -> SourceHanSerif
        Language.JAPANESE -> NotoSerifJP
        else -> ChronicleDisplay
    }
}
