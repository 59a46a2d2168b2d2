/*
 * An abstract activity that adds nothing to AppCompatActivity, so subclasses get its behaviour
 * unchanged.
 */
package com.raldelix.miclaro.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity
        extends AppCompatActivity
{

}
