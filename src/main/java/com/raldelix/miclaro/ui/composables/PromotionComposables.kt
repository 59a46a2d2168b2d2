/*
 * Builds the campaign promotion pop-up. PromotionDialog turns two one-shot flags into springy
 * scale and fading alpha values for the dialog and for a GIF. It hands those values, the promotion
 * and a CMS text map to CampaignPromotionPopupContent inside a Dialog. CongratsContent,
 * ConfettiOverlay and DismissButton are standalone pieces: a congratulation header, a confetti
 * band with a scalable animated GIF, and a centered close button. All texts come from a
 * Map<CmsKeys, String>, and the previews feed fixed sample data.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.raldelix.miclaro.R
import com.raldelix.miclaro.data.remote.cms.CmsKeys
import com.raldelix.miclaro.data.remote.cms.PromotionCmsKeys
import com.raldelix.miclaro.domain.model.CampaignPromotion
import com.raldelix.miclaro.domain.model.CampaignType
import com.raldelix.miclaro.ui.theme.AppColors
import com.raldelix.miclaro.ui.theme.AppTypography
import com.raldelix.miclaro.utilities.AppUtilities

private val previewPromotion = CampaignPromotion(
    listOf(223232L, 232321L),
    listOf("8091234567", "8457894321"),
    "3 de julio",
    "3 de octubre 2025",
    "¡Disfruta de nuestro regalo para ti!",
    200,
    50,
    true,
    CampaignType.MASSIVE
)

/**
 * Preview texts keyed by CMS key. The casts make the inferred key type CmsKeys, because Map keys
 * are invariant and a map keyed by PromotionCmsKeys would not match the Map<CmsKeys, String>
 * parameters below.
 */
private val previewCmsMap = mapOf(
    PromotionCmsKeys.PROMOTION_CONGRATS_MESSAGE as CmsKeys to " ¡Disfruta el regalo que Claro tiene para ti!",
    PromotionCmsKeys.MASSIVE_SINGLE_SERVICE as CmsKeys to "Tendrás un aumento de velocidad de {speed} en tu número {msisdn}, del {date}.",
    PromotionCmsKeys.MASSIVE_MULTIPLE_SERVICES as CmsKeys to "Tienes un aumento de velocidad de {speed} en tu número {msisdn}, del {date}.",
    PromotionCmsKeys.ACQUISITION_SINGLE_SERVICE as CmsKeys to "Tienes una velocidad promocional de {speed}. Del {date}.",
    PromotionCmsKeys.ACQUISITION_MULTIPLE_ALL_ELIGIBLE as CmsKeys to "Tienes un aumento de velocidad promocional del {date}. Aplicable para los siguientes servicios:"
)

@Preview
@Composable
private fun PromotionDialogPreview() {
    PromotionDialog(
        previewPromotion,
        previewCmsMap,
        onDismiss = {}
    )
}

/**
 * Shows the promotion in a dialog that animates in once. Both flags start false, so the first
 * frame renders at scale 0.8 and alpha 0, and each animated value then moves to 1f. onDismiss is
 * handed both to the Dialog and to the popup content.
 */
@Composable
fun PromotionDialog(
    promotion: CampaignPromotion, cmsMap: Map<CmsKeys, String>, onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Estado para controlar las animaciones
    var visibleState by remember { mutableStateOf(false) }
    // Set at the same moment as visibleState, so the dialog and the GIF start together. They
    // differ only in fade length, 150 ms for the GIF against 170 ms for the dialog.
    var gifState by remember { mutableStateOf(false) }

    // Activa las animaciones al mostrar el diálogo
    LaunchedEffect(Unit) {
        // Flipping after the first composition is what starts the animations. animateFloatAsState
        // begins at its first target, so starting at true would show the final values with no
        // motion. Keyed on Unit, this runs once while the dialog stays in composition.
        visibleState = true
        gifState = true
    }

    // Animaciones de escala y opacidad del diálogo y del GIF
    val dialogScale by animateFloatAsState(
        targetValue = if (visibleState) 1f else 0.8f,
        animationSpec = spring(
            dampingRatio = 0.28f,
            stiffness = 1500f
        ), label = "dialog_scale"
    )

    val dialogAlpha by animateFloatAsState(
        targetValue = if (visibleState) 1f else 0f,
        animationSpec = tween(durationMillis = 170, easing = FastOutSlowInEasing),
        label = "dialog_alpha"
    )

    // A damping ratio of 0.28 is well below 1, so the scale overshoots 1f and oscillates before
    // settling, and stiffness 1500 keeps the bounce short. The dialog scale uses the same spring.
    val gifScale by animateFloatAsState(
        targetValue = if (gifState) 1f else 0.8f,
        animationSpec = spring(
            dampingRatio = 0.28f,
            stiffness = 1500f
        ), label = "gif_scale"
    )

    val gifAlpha by animateFloatAsState(
        targetValue = if (gifState) 1f else 0f,
        animationSpec = tween(durationMillis = 150, easing = FastOutSlowInEasing),
        label = "gif_alpha"
    )

    // A back press dismisses through onDismiss but a tap outside does not. Turning off the
    // platform default width lets the content set its own width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        CampaignPromotionPopupContent(modifier, dialogScale, dialogAlpha, promotion, cmsMap, onDismiss, gifScale, gifAlpha)
    }
}

@Preview
@Composable
private fun CongratsContentPreview() {
    CongratsContent(previewPromotion, previewCmsMap)
}

/**
 * Stacks a header image, the info card and the congratulation text in a centered full-width
 * column, with gaps of 34, 25 and 16 dp. The map must contain PROMOTION_CONGRATS_MESSAGE,
 * otherwise the !! lookup throws a NullPointerException during composition.
 */
@Composable
fun CongratsContent(promotion: CampaignPromotion, map: Map<CmsKeys,
        String>) {
    Column(modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(34.dp))
        // Sized 72 dp high and 90% of the column width, with Fit scaling and a drawable passed as
        // placeholder.
        coil3.network.f(
            modifier = Modifier
                .height(72.dp)
                .fillMaxWidth(0.9f),
            imageUrl = "",
            placeholder = R.drawable.ic_placeholder_congrats,
            contentDescription = stringResource(id = R.string.congratulations),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(25.dp))
        PromotionInfoCard(promotion,map)
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = map[PromotionCmsKeys.PROMOTION_CONGRATS_MESSAGE]!!,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp)
                .padding(bottom = 10.dp),
            fontSize = 20.sp,
            fontFamily = AppTypography.lexendSemiBold(),
            lineHeight = 25.sp,
            color = AppColors.mainTextColor,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
private fun ConfettiOverlayPreview() {
    ConfettiOverlay(1f, 1f)
}

/**
 * Stretches the confetti image across a 209 dp band with FillBounds and draws the animated GIF
 * over it, 4 dp left of and 40 dp below top center. The scale factors act through graphicsLayer at
 * draw time, around the GIF's center. A value of 0.8 therefore draws the GIF at 80% size without
 * changing the space it takes, and the defaults of 1f leave it unscaled.
 */
@Composable
fun ConfettiOverlay(
    confettiX: Float = 1f,
    confettiY: Float = 1f
) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(209.dp)) {
        Image(
            painter = painterResource(id = R.drawable.confetti_),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            contentScale = ContentScale.FillBounds
        )

        AppUtilities.AnimatedGif(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(x = (-4).dp, y = 40.dp)
                .graphicsLayer {
                    scaleX = confettiX
                    scaleY = confettiY
                }
        )
    }
}

// Composable que envuelve el botón X para cerrar el diálogo
@Preview
@Composable
private fun DismissButtonPreview() {
    DismissButton {

    }
}

/**
 * Centers a white, 8 dp rounded, 44 dp high button that holds a 16 dp close icon in the main
 * color, with 10 dp of padding above and 24 dp below.
 */
@Composable
fun DismissButton(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                contentColor = AppColors.main,
            ),
            shape = RoundedCornerShape(8.dp),
            modifier = Modifier
                .height(44.dp)
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = AppColors.main,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

const val DEFAULT_INDEX = 0
