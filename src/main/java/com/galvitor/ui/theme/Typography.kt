/*
 * Defines the app's text styles and picks font families by Language, so Korean and Japanese text
 * gets CJK fonts while every other language gets Helvetica Neue or Chronicle Display.
 * buildTypography fills the Material Typography slots, and extension functions on Typography add
 * styles that have no slot. Every style resolves its family through getSansSerifFont or
 * getSerifFont, except appTitle. The composable extensions default their language to
 * LocalLanguage.current.
 */
package com.galvitor.ui.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.galvitor.android.R
import com.galvitor.data.models.localisation.Language
import com.galvitor.ui.compose.compositions.LocalLanguage

/**
 * Only this family registers a Normal weight; no style in this file asks for Normal.
 */
private val HelveticaNeue = FontFamily(
    Font(R.font.helvetica_neue_medium, FontWeight.Medium),
    Font(R.font.helvetica_neue_roman, FontWeight.Normal),
    Font(R.font.helvetica_neue_bold, FontWeight.Bold)
)

/**
 * Each family below maps one file to Medium and one to Bold, since those are the only weights the
 * styles here request; here the regular file answers Medium requests.
 */
private val NotoSansKR = FontFamily(
    Font(R.font.noto_sans_kr_regular, FontWeight.Medium),
    Font(R.font.noto_sans_kr_bold, FontWeight.Bold)
)

private val NotoSansJP = FontFamily(
    Font(R.font.noto_sans_jp_regular, FontWeight.Medium),
    Font(R.font.noto_sans_jp_bold, FontWeight.Bold)
)

private val ChronicleDisplay = FontFamily(
    Font(R.font.chronicle_disp_roman, FontWeight.Medium),
    Font(R.font.chronicle_disp_bold, FontWeight.Bold)
)

/**
 * The semi-bold file is what Bold requests get for Korean serif text.
 */
private val SourceHanSerif = FontFamily(
    Font(R.font.source_han_serif_medium, FontWeight.Medium),
    Font(R.font.source_han_serif_semi_bold, FontWeight.Bold)
)

private val NotoSerifJP = FontFamily(
    Font(R.font.noto_serif_jp_regular, FontWeight.Medium),
    Font(R.font.noto_serif_jp_bold, FontWeight.Bold)
)

/**
 * Slots not passed here, such as subtitle1, caption and overline, keep Material's defaults and do
 * not follow the language. h4 is the only serif slot, so for Language.KOREAN h4 gets
 * SourceHanSerif while h1 gets NotoSansKR.
 */
fun buildTypography(language: Language) =
    Typography(
        h1 = TextStyle(
            fontFamily = getSansSerifFont(language),
            fontWeight = FontWeight.Medium,
            fontSize = 17.sp
        ),
        h2 = TextStyle(
            fontFamily = getSansSerifFont(language),
            fontWeight = FontWeight.Bold,
            fontSize = 15.sp
        ),
        h3 = TextStyle(
            fontFamily = getSansSerifFont(language),
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp
        ),
        h4 = TextStyle(
            fontFamily = getSerifFont(language),
            fontWeight = FontWeight.Bold,
            fontSize = 26.sp
        ),
        h5 = TextStyle(
            fontFamily = getSansSerifFont(language),
            fontWeight = FontWeight.Medium,
            fontSize = 24.sp
        ),
        h6 = TextStyle(
            fontFamily = getSansSerifFont(language),
            fontWeight = FontWeight.Medium,
            fontSize = 20.sp
        ),
        body1 = TextStyle(
            fontFamily = getSansSerifFont(language),
            fontWeight = FontWeight.Medium,
            fontSize = 12.sp
        ),
        body2 = TextStyle(
            fontFamily = getSansSerifFont(language),
            fontWeight = FontWeight.Medium,
            fontSize = 11.sp
        ),
        button = TextStyle(
            fontFamily = getSansSerifFont(language),
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp
        )
    )

/**
 * Ignores the language, so Korean or Japanese text in this style still renders in Helvetica Neue,
 * with 2sp extra letter spacing.
 */
fun Typography.appTitle(): TextStyle =
    TextStyle(
        fontFamily = HelveticaNeue,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        letterSpacing = 2.sp
    )

/**
 * Same family and size as h4, but at Medium weight instead of Bold.
 */
fun Typography.drawerHeader(language: Language): TextStyle =
    TextStyle(
        fontFamily = getSerifFont(language),
        fontWeight = FontWeight.Medium,
        fontSize = 26.sp
    )

fun Typography.body3(language: Language): TextStyle =
    TextStyle(
        fontFamily = getSansSerifFont(language),
        fontWeight = FontWeight.Medium,
        fontSize = 13.sp
    )

/**
 * The default reads LocalLanguage.current, which is why this must be called from a composable.
 * badge and body3 instead need the language passed in.
 */
@Composable
fun Typography.h7(language: Language = LocalLanguage.current): TextStyle = TextStyle(
    fontFamily = getSerifFont(language),
    fontWeight = FontWeight.Medium,
    fontSize = 14.sp,
    lineHeight = 18.sp
)

/**
 * Like h7 at 16sp, without the fixed line height.
 */
@Composable
fun Typography.h8(language: Language = LocalLanguage.current): TextStyle = TextStyle(
    fontFamily = getSerifFont(language),
    fontWeight = FontWeight.Medium,
    fontSize = 16.sp
)

/**
 * At 8sp, this is the smallest size in this file.
 */
fun Typography.badge(language: Language): TextStyle = TextStyle(
    fontFamily = getSansSerifFont(language),
    fontWeight = FontWeight.Medium,
    fontSize = 8.sp
)

@Composable
fun Typography.search(language: Language = LocalLanguage.current): TextStyle = TextStyle(
    fontFamily = getSansSerifFont(language),
    fontWeight = FontWeight.Medium,
    fontSize = 18.sp
)

/**
 * Every language other than Korean or Japanese falls to Helvetica Neue, so a new CJK language
 * needs a branch here and in getSerifFont.
 */
private fun getSansSerifFont(language: Language) = when (language) {
    Language.KOREAN -> NotoSansKR
    Language.JAPANESE -> NotoSansJP
    else -> HelveticaNeue
}

/**
 * Public, unlike getSansSerifFont, so code outside this file can pick the serif family; other
 * languages fall to ChronicleDisplay.
 */
fun getSerifFont(language: Language) = when (language) {
    Language.KOREAN -> SourceHanSerif
    Language.JAPANESE -> NotoSerifJP
    else -> ChronicleDisplay
}
