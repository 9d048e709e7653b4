/*
 * Orders RDate values for sorted tables; any pair in which either object is not an RDate compares
 * as equal.
 */
package oracle.repos.tools.cwe.dialogs;

import oracle.bali.share.sort.Comparator;
import oracle.repos.services.RDate;

class DateComp implements Comparator
{
  public int compare(Object o1, Object o2)
  {
    int result = 0;

    if (o1 instanceof RDate && o2 instanceof RDate)
      result = ((RDate)o1).compareTo((RDate)o2);
    return result;
  }
}
