/*
 * Japanese messages for a command-line server: a parse failure, a missing port or client-count
 * parameter, and the usage text for the -p and -c options.
 */
package oracle.repos.tools.cws.bcast.bcserver.res;

import java.util.ListResourceBundle;

public class Resource_ja extends ListResourceBundle
{
   public Object [] []getContents()
   {
      return m_contents;
   }

   /**
    * Each message starts with "\n" so that it prints on its own line. The Usage value is built by
    * joining several string literals with +.
    */
   static final Object[][] m_contents =
   {
      {"BadParameters"                 ,"\nコマンド行を解析できません。パラメータが無効です。"},
      {"Usage"                         ,"\n\n使用方法:\n\tNetServer -pNNNN -cNNNN\nここで" +
                                        "\n\t-pNNNN = ポート番号(10進)" +
                                        "\n\t-cNNNN = サポート対象クライアント数(10進)\n"},
      {"MissingConnectionsParam",
        "\nサポートするクライアントの最大数を指定してください。"},
      {"MissingPortParam",
        "\nリスニング・ポートのポート番号を指定してください。"},
   };
}
