/*
 * Supplies a Predicate for option lists, with the test taken from a SelectionViewModel static
 * method chosen by id. Ids 0 and 1 call the deselectAll methods with suffixes $1 and $2. Id 2
 * calls toggleOption $0, and any other id calls toggleOption $3; each gets the option and the
 * stored dispatcher.
 */
package com.galvitor.ui.listings.viewmodel;

import fj.k_2;

import java.util.function.Predicate;

public final class OptionFilter implements Predicate {
   public final int $id;
   public final k_2 dispatcher;

   public OptionFilter(k_2 dispatcher, int id) {
      this.$id = id;
      this.dispatcher = dispatcher;
   }

   @Override
   public final boolean test(Object option) {
      switch(this.$id) {
      case 0:
         return SelectionViewModel.access$deselectAll$lambda$1(option, this.dispatcher);
      case 1:
         return SelectionViewModel.access$deselectAll$lambda$2(option, this.dispatcher);
      case 2:
         return SelectionViewModel.access$toggleOption$lambda$0(option, this.dispatcher);
      default:
         return SelectionViewModel.access$toggleOption$lambda$3(option, this.dispatcher);
      }
   }
}
