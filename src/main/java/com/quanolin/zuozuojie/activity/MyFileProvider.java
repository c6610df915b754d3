/*
 * A FileProvider subclass with no added behaviour, giving the app its own provider class.
 */
package com.quanolin.zuozuojie.activity;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
