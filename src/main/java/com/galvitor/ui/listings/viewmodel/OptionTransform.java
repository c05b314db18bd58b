/*
 * Maps each option through SelectionViewModel.access$deselectOption; an input that is not an
 * Option fails the cast.
 */
package com.galvitor.ui.listings.viewmodel;

import java.util.function.UnaryOperator;

public final class OptionTransform implements UnaryOperator {
   @Override
   public final Object apply(Object option) {
      return SelectionViewModel.access$deselectOption((SelectionViewModel.Option)option);
   }
}
