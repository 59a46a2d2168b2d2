package com.raldelix.miclaro.animations;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

import com.raldelix.miclaro.R;

import arrays.AnimatorArrays;
import enums.ListenerStep;

/**
 * Entry animation: the view slides in from a full screen width or height and fades in. It then
 * moves out by rebound_distance and returns to its origin.
 */
public final class ReboundAnimator {

    // El tipo de animacion a utilizar. Puede ser aparecer de derecha a izquierda, o bien de abajo hacia arriba.
    public ViewAnimatorHelper.TranslationAnimatorType translationType;

    // La actividad, necesaria para obtener informacion de la pantalla.
    public Activity activity;

    // Enum para saber en que direccion se debe animar.
    public enum ReboundAnimatorType {
        RIGHT_TO_LEFT,
        BOTTOM_TO_TOP
    }

    /**
     * Any value other than RIGHT_TO_LEFT, null included, gives vertical translation.
     */
    public ReboundAnimator(Activity activity, ReboundAnimatorType translationType) {

        // Inicializo la actividad y el tipo de animacion con los argumentos del constructor.
        this.activity = activity;

        // Si el tipo de animacion es aparecer de derecha a izquierda (Horizontal)...
        if (ReboundAnimatorType.RIGHT_TO_LEFT.equals(translationType)) {
            // Se inicializa el tipo de animacion de traslacion con el enum corresponiente (Eje X).
            this.translationType = ViewAnimatorHelper.TranslationAnimatorType.TRANSLATION_X;
        }
        else {
            // Se inicializa el tipo de animacion de traslacion con el enum corresponiente (Eje Y).
            this.translationType = ViewAnimatorHelper.TranslationAnimatorType.TRANSLATION_Y;
        }

    }

    /**
     * Example: with RIGHT_TO_LEFT on a 1080-pixel-wide screen, translationX goes from 1080 to 0.
     */
    public final Animator[] createAnimators(View view) {

        // Obtengo a cuantos pixeles de ancho o de alto (dependiendo del tipo de animacion), se debe mover el objeto.
        int axisDistance;
        // En el caso de que me vaya a trasladar en el eje de las X (Horizontal)...
        if (this.translationType == ViewAnimatorHelper.TranslationAnimatorType.TRANSLATION_X)
            // El ancho maximo es el ancho de la pantalla.
            axisDistance = activity.getResources().getDisplayMetrics().widthPixels;
        else
            // El ancho maximo es el alto de la pantalla.
            axisDistance = activity.getResources().getDisplayMetrics().heightPixels;

        // Animacion de traslado hacia el punto de origen.
        final Animator[] translationAnimation = ViewAnimatorHelper.createTranslationAnimators(
                this.translationType, (float) axisDistance, 0f, 0, 0, view
        );

        // Only the first translation animator gets the listener, so the rebound chain starts once.
        translationAnimation[0].addListener(
                new ReboundListener(view, 1)
        );

        // Animacion de Fade para que aparezca de a poco la vista.
        Animator[] fadeAnimations = ViewAnimatorHelper.createFadeAnimators(
                0, 0, ViewAnimatorHelper.FadeAnimatorType.FADE_IN, view
        );

        // Nothing is started here; the caller plays the returned animators.
        return AnimatorArrays.concat(translationAnimation, fadeAnimations);
    }

    public final class ReboundListener implements Animator.AnimatorListener {

        public final View view;
        public final int phase;

        public ReboundListener(View view, int phase) {
            this.view = view;
            this.phase = phase;
        }

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {

            // Only results 0 and 1 continue the chain; any other value ends it.
            int cc = ListenerStep.ordinalOf(phase);

            // The activity is needed to read rebound_distance. Without it, this step goes straight
            // to the return to 0.
            if (cc == 0 && activity != null) {
                // Segunda traslacion - Aterrizaje con rebote.
                ObjectAnimator secondTranslation = ViewAnimatorHelper.createTranslationAnimator(
                        translationType,
                        null,
                        (float) activity.getResources().getDimensionPixelSize(R.dimen.rebound_distance),
                        view
                );

                // Phase 2 drives the next step of the chain.
                secondTranslation.addListener(
                        new ReboundListener(view, 2)
                );
                secondTranslation.start();
            }
            else if (cc == 0 || cc == 1) {
                // Tercera traslacion - Regreso al punto de origen.
                ObjectAnimator disappearTranslation = ViewAnimatorHelper.createTranslationAnimator(
                        translationType,
                        null,
                        0f,
                        view
                );

                // No listener is attached, so the chain stops after this animation.
                disappearTranslation.start();
            }
        }

        @Override // Metodo sobre escrito necesario.
        public void onAnimationCancel(Animator animator) {
        }
        @Override // Metodo sobre escrito necesario.
        public void onAnimationRepeat(Animator animator) {

        }
    }
}
