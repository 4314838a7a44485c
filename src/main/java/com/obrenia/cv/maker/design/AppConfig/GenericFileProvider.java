/*
 * A FileProvider subclass that adds nothing, so it behaves exactly like FileProvider.
 */
package com.obrenia.cv.maker.design.AppConfig;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
